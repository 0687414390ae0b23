/*
 * Holds one buyable item: image, title, description, MRP and price as whole numbers, extra string
 * pairs and a once flag. The fields are read only through getters, and the public no-argument
 * constructor leaves every field at its default value.
 */
package com.in.okayrecharge.fuipojo;

import java.util.HashMap;

public class ModelBuyItem {

    private String img;
    private String title;
    private String desc;
    private long mrp;
    private long price;
    private HashMap<String, String> more;
    private boolean once;

    public String getImg() {
        return img;
    }

    public long getPrice() {
        return price;
    }

    public long getMrp() {
        return mrp;
    }

    public boolean isOnce() {
        return once;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String, String> getMore() {
        return more;
    }

    public ModelBuyItem() {
    }

}
