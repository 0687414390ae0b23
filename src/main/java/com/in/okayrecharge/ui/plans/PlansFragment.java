/*
 * Builds one list page from plans stored in the fragment's arguments. A tap finishes the hosting
 * activity with RESULT_OK and the tapped plan's amount. Because the list travels through
 * newInstance's arguments, the system can recreate the fragment with the same plans.
 */
package com.in.okayrecharge.ui.plans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.in.okayrecharge.PlansAdapter;
import com.in.okayrecharge.R;
import com.in.okayrecharge.fuipojo.ModelPlans;

import java.util.ArrayList;

/**
 * One page of GetPlansActivity: the plans of one type. Tapping a plan hands its amount back to
 * the screen that asked for plans.
 */
public class PlansFragment extends Fragment {

    public static PlansFragment newInstance(ArrayList<ModelPlans> plans) {
        PlansFragment fragment = new PlansFragment();
        Bundle args = new Bundle();
        // Arguments are kept when the system recreates the fragment, which constructor parameters
        // would not be.
        args.putParcelableArrayList("plans", plans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_plans, container, false);
        final ArrayList<ModelPlans> plans = getArguments().getParcelableArrayList("plans");
        ListView listView = v.findViewById(R.id.plansList);
        listView.setAdapter(new PlansAdapter(getActivity(), plans));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // position indexes the same list the adapter was built from, so it maps to the
                // tapped plan.
                result.putExtra("amount", plans.get(position).getAmount());
                getActivity().setResult(Activity.RESULT_OK, result);
                // Finishing the activity from a page closes the whole plans screen, not just this
                // fragment.
                getActivity().finish();
            }
        });
        return v;
    }
}
