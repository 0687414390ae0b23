/*
 * Adapts a list of recharge plans to a list widget, one row per plan showing its description,
 * rupee amount and validity. getView recycles row views by caching their three text views in a
 * ViewHolder stored as the row's tag, so each reuse only rebinds the text.
 */
package com.in.okayrecharge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.in.okayrecharge.fuipojo.ModelPlans;

import java.util.ArrayList;

public class PlansAdapter extends BaseAdapter{

    public Activity activity;
    public LayoutInflater inflater;
    ArrayList<ModelPlans> plans;

    public PlansAdapter(Activity activity, ArrayList<ModelPlans> plans) {
        this.activity = activity;
        this.plans = plans;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ModelPlans getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so row ids cannot tell plans apart.
        return 0;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ModelPlans plan = plans.get(position);

        ViewHolder holder;
        // A null convertView means no recycled row is available. Otherwise the tag set when the
        // row was created already holds its text views.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_plans, parent, false);

            holder.descText = convertView.findViewById(R.id.desc);
            holder.amountText = convertView.findViewById(R.id.amount);
            holder.validityText = convertView.findViewById(R.id.valdays);


            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.descText.setText(plan.getDesc());
        holder.amountText.setText("₹ " + plan.getAmount());
        holder.validityText.setText(plan.getValidity());

        return convertView;
    }

    public static class ViewHolder {
        TextView descText;
        TextView amountText;
        TextView validityText;
    }
}
