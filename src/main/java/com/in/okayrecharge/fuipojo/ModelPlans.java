/*
 * Carries one plan's description, amount and validity, and implements Parcelable so a plan can be
 * put in an Intent or Bundle. writeToParcel and the Parcel constructor must keep the same order,
 * desc then amount then validity, or values are read into the wrong fields. CREATOR rebuilds
 * instances from a parcel and creates typed arrays for them.
 */
package com.in.okayrecharge.fuipojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelPlans  implements Parcelable {
    String desc;
    int amount;
    String validity;

    public ModelPlans() {
    }
    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getValidity() {return validity;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeInt(amount);
        dest.writeString(validity);
    }


    public ModelPlans(String desc, int amount, String validity) {
        this.desc = desc;
        this.amount = amount;
        this.validity = validity;
    }

    // Unmarshalling
    protected ModelPlans(Parcel in) {
        desc = in.readString();
        amount = in.readInt();
        validity = in.readString();
    }

    // Mandatory! Achtung!
    public static final Creator<ModelPlans> CREATOR = new Creator<ModelPlans>() {
        @Override
        public ModelPlans createFromParcel(Parcel in) {
            return new ModelPlans(in);
        }

        @Override
        public ModelPlans[] newArray(int size) {
            return new ModelPlans[size];
        }
    };
}
