/*
 * Fetches recharge plans for the operator, circle and mobile number in the launching intent, and
 * shows them in a tabbed pager with one page per plan type. onCreate sends one Volley GET request.
 * On success the response's plans are grouped into plansByType, and planTypes records each type id
 * in the order it first appears. PlansPagerAdapter reads these two collections and planTypeNames
 * by position, so pages and titles follow that same order. A false success flag, a JSON parsing
 * failure or a network error each hide the loading views and show errortxt instead.
 */
package com.in.okayrecharge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.in.okayrecharge.fuipojo.ModelPlans;
import com.in.okayrecharge.ui.plans.PlansFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlansActivity extends AppCompatActivity {
    /**
     * Insertion order is kept so that a given pager position names the same type in getPageTitle
     * and in getItem.
     */
    Set<Integer> planTypes = new LinkedHashSet<>();
    SparseArray<String> planTypeNames = new SparseArray<>();
    /**
     * Maps a type id to its plans, in the order they appear in the response.
     */
    final HashMap<Integer, ArrayList<ModelPlans>> plansByType = new HashMap<>();
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_plans);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intent intent = getIntent();
        // The extras "o", "c" and "n" go into the title and, encoded with Uri.encode, into the
        // request URL's query string.
        final String operator = intent.getStringExtra("o");
        final String circle = intent.getStringExtra("c");
        final String mobile = intent.getStringExtra("n");
        setTitle(operator + " - " + circle + " plans");
        requestQueue = Volley.newRequestQueue(this);
        // Display names for the plan type ids returned by the server
        planTypeNames.put(2, "Full Talktime");
        planTypeNames.put(3, "Top-up");
        planTypeNames.put(6, "SMS");
        planTypeNames.put(8, "3G");
        planTypeNames.put(9, "Data");
        planTypeNames.put(16, "Rate Cutter");
        planTypeNames.put(17, "Special Offer");
        planTypeNames.put(30, "121 Made for You");
        planTypeNames.put(14, "STD");
        planTypeNames.put(1, "All Plans");
        planTypeNames.put(15, "ISD");
        planTypeNames.put(18, "4G");
        planTypeNames.put(24, "Popular");
        planTypeNames.put(41, "Jio Phone");
        planTypeNames.put(42, "Smart Phone");
        planTypeNames.put(43, "MNP");
        planTypeNames.put(45, "Data Add-on");
        planTypeNames.put(46, "International Roaming");
        planTypeNames.put(47, "Jio Cricket");
        final TextView errortxt = findViewById(R.id.errortxt);
        final ProgressBar pbar = findViewById(R.id.loadingPlans);
        final TextView loadingtxt = findViewById(R.id.loadingtxt);
        String url = "https://functions.example/mGetPlans?o="+Uri.encode(operator)+"&c="+Uri.encode(circle)+"&n="+Uri.encode(mobile);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // When "success" is false, the error text is read from message.text; a missing
                    // key throws JSONException and lands in the catch block below.
                    if(response.getBoolean("success")){
                        JSONObject data = response.getJSONObject("data");
                        JSONArray plans = data.getJSONArray("plans");
                        for(int index = 0; index < plans.length(); index++){
                            JSONObject plan = plans.getJSONObject(index);
                            int planType = plan.getInt("planType");
                            planTypes.add(planType);
                            // Grouping example: plans of types 9, 3, 9 give planTypes [9, 3] and
                            // plansByType with two plans under 9 and one under 3.
                            if(plansByType.get(planType)!=null){
                                plansByType.get(planType).add(new ModelPlans(plan.getString("planDescription"),plan.getInt("amount"),plan.getString("validity")));
                            }else{
                                //First plan of this type: start a new list
                                ArrayList<ModelPlans> typePlans = new ArrayList<>();
                                typePlans.add(new ModelPlans(plan.getString("planDescription"),plan.getInt("amount"),plan.getString("validity")));
                                plansByType.put(planType, typePlans);
                            }
                        }
                        Log.e("TAGS", planTypes.toString());
                        TabLayout tablayout = findViewById(R.id.tabs);
                        tablayout.setVisibility(View.VISIBLE);
                        pbar.setVisibility(View.GONE);
                        loadingtxt.setVisibility(View.GONE);
                        // The page count is the number of distinct types, so a successful response
                        // with an empty plans array gives a pager with no pages.
                        PlansPagerAdapter pagerAdapter = new PlansPagerAdapter(GetPlansActivity.this,getSupportFragmentManager(),planTypes.size());
                        ViewPager viewPager = findViewById(R.id.view_pager);
                        viewPager.setAdapter(pagerAdapter);
                        for(int index = 0; index < 5; index++)
                            tablayout.addTab(tablayout.newTab().setText("TABs " + (index + 1)));
                        // setupWithViewPager fills the tab row from the pager, taking each tab's
                        // text from getPageTitle.
                        tablayout.setupWithViewPager(viewPager);
                    }else{
                        String err = response.getJSONObject("message").getString("text");
                        errortxt.setText(err);
                        errortxt.setVisibility(View.VISIBLE);
                        pbar.setVisibility(View.GONE);
                        loadingtxt.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    Log.e("TAG",e.getLocalizedMessage());
                    errortxt.setVisibility(View.VISIBLE);
                    errortxt.setText("ERROR; TRY AGAIN.");
                    pbar.setVisibility(View.GONE);
                    loadingtxt.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errortxt.setVisibility(View.VISIBLE);
                errortxt.setText("ERROR; TRY AGAIN");
                pbar.setVisibility(View.GONE);
                loadingtxt.setVisibility(View.GONE);
                Log.e("Error-volley",error.toString());
            }
        });
        // The timeout is 300000 ms with zero retries and no backoff, so a slow request fails only
        // after five minutes and is never re-sent.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0 , 0.0f));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers once the activity is destroyed.
        requestQueue.stop();
    }

    public class PlansPagerAdapter extends FragmentPagerAdapter {
        private final Context context;
        int pageCount;
        public PlansPagerAdapter(Context context, FragmentManager fm, int pagesCount) {
            super(fm);
            this.context = context;
            this.pageCount = pagesCount;
        }
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // toArray follows the LinkedHashSet's insertion order, so with planTypes [9, 3],
            // position 0 maps to 9 and position 1 maps to 3.
            int key = (int)planTypes.toArray()[position];
            Object pname = planTypeNames.get(key);
            // An id with no display name is titled with the number itself, so a type 99 page shows
            // "99".
            return String.valueOf(pname==null?key:pname);
        }
        @Override
        public Fragment getItem(int position) {
            // The array element is a boxed Integer, so it finds the same key in plansByType, and
            // that type's list is passed to PlansFragment.newInstance.
            return PlansFragment.newInstance(plansByType.get(planTypes.toArray()[position]));
        }
    }
}
