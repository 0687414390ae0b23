/*
 * Feeds an ExpandableListView with rate tables. Each group name in groups keys a list of rows in
 * childMap. Each row is a list of strings: element 0 is an operator key and elements 1 to 3 are
 * rate values. getGroupView shows the group name. getChildView treats row 0 of every group as a
 * column header and formats the later rows by the group's position: a rupee sign and "/txn" for
 * group 2, a rupee sign on one column for group 3, and a percent sign for every other group.
 * Operator keys become display names through labelMap, falling back to the raw key.
 */
package com.in.okayrecharge.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.in.okayrecharge.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableRateAdapter extends BaseExpandableListAdapter {

    /**
     * Supplies the LayoutInflater for both group rows and child rows.
     */
    Activity activity;
    private List<String> groups;
    /**
     * Keyed by the names in groups; a group name missing here makes getChild, getChildrenCount and
     * getChildView throw a NullPointerException.
     */
    private HashMap<String, List<List<String>>> childMap;
    /**
     * Maps lower-case operator keys to display names; the lookup is exact, so a key such as
     * "Airtel" with a capital letter misses and is shown unchanged.
     */
    private HashMap<String, String> labelMap = new HashMap<>();

    public ExpandableRateAdapter(Activity activity, List<String> groups,
                                 HashMap<String, List<List<String>>> childMap) {
        this.activity = activity;
        this.groups = groups;
        this.childMap = childMap;

        labelMap.put("airtel", "airtel");
        labelMap.put("bsnl", "BSNL");
        labelMap.put("idea", "Idea");
        labelMap.put("jio", "Jio");
        labelMap.put("vi", "Vi");
        labelMap.put("vi (vodafone)", "Vi (Vodafone)");
        labelMap.put("vi (idea)", "Vi (Idea)");
        labelMap.put("mtnl", "MTNL");
        labelMap.put("tata docomo", "Tata Docomo");
        labelMap.put("telenor", "Telenor");
        labelMap.put("vodafone", "Vodafone");
        labelMap.put("airtel digital tv", "Airtel Digital TV");
        labelMap.put("dish tv", "Dish TV");
        labelMap.put("reliance digital tv", "Reliance Digital TV");
        labelMap.put("sun direct", "Sun Direct");
        labelMap.put("tata sky", "Tata Sky");
        labelMap.put("tata play", "Tata Play");
        labelMap.put("videocon d2h", "Videocon d2h");
        labelMap.put("jio (fast route)", "Jio (fast route)");
        labelMap.put("airtel (fast route)", "airtel (fast route)");
        labelMap.put("others", "Others");
    }

    /*
     * This below function is to return the data associated with particular child item
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole row, a List<String>, not a single cell.
        return this.childMap.get(this.groups.get(groupPosition))
                .get(childPosition);
    }

    /*
     * This below function is to return the id associated with particular child item
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /*
     * Returns the child view i.e. View associated with child item
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();

        // convertView is never reused: a fresh row is inflated on each call, the header layout for
        // row 0 and the rate layout otherwise, so the visibility changes made below cannot carry
        // over into another row.
        if (childPosition == 0) {
            convertView = inflater.inflate(R.layout.row_cbrate_levels, null);
            ChildRowHolder holder = new ChildRowHolder();
            holder.firstText = convertView.findViewById(R.id.FirstText);
            holder.secondText = convertView.findViewById(R.id.SecondText);
            holder.thirdText = convertView.findViewById(R.id.ThirdText);
            holder.fourthText = convertView.findViewById(R.id.FourthText);
            convertView.setTag(holder);
        } else {
            convertView = inflater.inflate(R.layout.row_cbrate, null);
            ChildRowHolder holder = new ChildRowHolder();
            holder.firstText = convertView.findViewById(R.id.FirstText);
            holder.secondText = convertView.findViewById(R.id.SecondText);
            holder.thirdText = convertView.findViewById(R.id.ThirdText);
            holder.fourthText = convertView.findViewById(R.id.FourthText);
            convertView.setTag(holder);
        }

        // Reads back the holder just stored; both branches above fill it the same way.
        ChildRowHolder holder = (ChildRowHolder) convertView.getTag();

        // The format is chosen by group position, not by group name, so reordering groups changes
        // how each group's rates are shown.
        if (groupPosition == 2) {
            if (childPosition == 0) {
                holder.secondText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(1));
                holder.thirdText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(2));
                holder.fourthText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(3));
            } else {
                // A value of "5" at element 1 shows as "₹5/txn"; header row 0 above is shown
                // without the prefix or suffix.
                holder.secondText.setText("\u20b9" + childMap.get(groups.get(groupPosition)).get(childPosition).get(1) + "/txn");
                holder.thirdText.setText("\u20b9" + childMap.get(groups.get(groupPosition)).get(childPosition).get(2) + "/txn");
                holder.fourthText.setText("\u20b9" + childMap.get(groups.get(groupPosition)).get(childPosition).get(3) + "/txn");
            }
        } else if (groupPosition == 3) {
            // Group 3 shows only the third column, from element 2, so its rows need three
            // elements, while every other group reads elements 1 to 3 and needs four.
            if (childPosition == 0) {
                holder.secondText.setVisibility(View.INVISIBLE);
                holder.thirdText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(2));
                holder.fourthText.setVisibility(View.INVISIBLE);
            } else {
                holder.secondText.setVisibility(View.INVISIBLE);
                holder.thirdText.setText("\u20b9" + childMap.get(groups.get(groupPosition)).get(childPosition).get(2));
                holder.fourthText.setVisibility(View.INVISIBLE);
            }
        } else {
            if (childPosition == 0) {
                holder.secondText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(1));
                holder.thirdText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(2));
                holder.fourthText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(3));
            } else {
                // A value of "2.5" shows as "2.5%".
                holder.secondText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(1) + "%");
                holder.thirdText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(2) + "%");
                holder.fourthText.setText(childMap.get(groups.get(groupPosition)).get(childPosition).get(3) + "%");
            }
        }

        // Looked up for every row, including the header; a null result means the key has no entry
        // in labelMap.
        String operatorLabel = labelMap.get(childMap.get(groups.get(groupPosition)).get(childPosition).get(0));
        // When a group holds only the header and one rate row, that row's first column reads "All"
        // whatever element 0 holds.
        if (getChildrenCount(groupPosition) == 2 && childPosition == 1) {
            holder.firstText.setText("All");
        } else {
            // With no label, element 0 is shown as it is.
            holder.firstText.setText(operatorLabel == null ? childMap.get(groups.get(groupPosition)).get(childPosition).get(0) : operatorLabel);
        }

        return convertView;
    }

    /*
     * This below function is to return the number of child items in a particular group
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the header row too, so a group with n rate rows reports n + 1 children.
        return this.childMap.get(this.groups.get(groupPosition)).size();
    }


    /*
     * This below function is to return the group object i.e. data associated with particular group item
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /*
     * This below function is to return the number of groups available
     */
    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    /**
     * Group ids are positions as well.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /*
     * This function will return the view associated with particular group item
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // get group item
        String group = (String) getGroup(groupPosition);

        // check the convertView is null or not
        if (convertView == null) {
            // inflate the group layout
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.row_comm_header, null);

        }
        // get the text view and set the group name to it
        TextView textView = convertView.findViewById(R.id.title);
        // The title shows the group name as stored in groups, without the labelMap translation
        // used for child rows.
        textView.setText(group);
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Row 0 is the column header, so only rate rows can be selected.
        return childPosition != 0;
    }

    /**
     * Holds the four text views of one child row; it is set as the row's tag right after
     * inflation.
     */
    private class ChildRowHolder {
        TextView firstText, secondText, thirdText, fourthText;
    }
}
