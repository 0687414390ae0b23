/*
 * Shows cashback commission tables in an expandable list, loaded once per view creation from the
 * Firestore "commissions" collection. onCreateView inflates the layout, starts the query and
 * returns at once. The completion callback turns each document into a table of string rows whose
 * first row is a header, then maps four known document ids to four fixed group titles. It hands
 * titles and tables to ExpandableRateAdapter and replaces the shimmer placeholder with the list.
 * On failure the shimmer stays up and a toast asks the user to retry.
 */
package com.in.okayrecharge;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.in.okayrecharge.adapters.ExpandableRateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionFragment extends Fragment {

    /**
     * Taken in the constructor, so it exists before onCreateView starts the query.
     */
    FirebaseFirestore firestore;
    ExpandableListView listView;
    ExpandableListAdapter adapter;
    List<String> groupTitles;
    /**
     * Keyed by group title. Each value is a table whose first inner list is the header row and
     * whose later lists are data rows of four cells each.
     */
    HashMap<String, List<List<String>>> childItems;

    public CommissionFragment() {
        // Required empty public constructor
        firestore = FirebaseFirestore.getInstance();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_cbrate, container, false);

        ShimmerFrameLayout shimmer = v.findViewById(R.id.shimmer);

        listView = v.findViewById(R.id.expandableLV);
        // Fresh collections for each view, so a recreated view does not add a second set of four
        // titles to the old list.
        groupTitles = new ArrayList<>();
        childItems = new HashMap<>();

        firestore.collection("commissions").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // The query can finish after the fragment has been detached, and returning
                        // here keeps the callback from touching getActivity() or the views of a
                        // fragment that is no longer shown.
                        if (!isAdded()) return;
                        if(task.isSuccessful() && task.getResult() != null) {
                            // Maps a document id to its table, e.g. "prepaid" to its rows. Only
                            // "prepaid", "dth", "bill" and "aeps" are read below; tables built for
                            // other ids are never displayed.
                            HashMap<String, List<List<String>>> rates = new HashMap<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {

                                Map<String, Object> map = document.getData();
                                List<List<String>> rows = new ArrayList<>();
                                List<String> header = new ArrayList<>();

                                // The "aeps" document holds amount slabs rather than operators. It
                                // gets its own four-cell header, with blank second and fourth
                                // headings, so its rows have the same width as the other tables.
                                if(document.getId().equals("aeps")) {

                                    header.add("Amount");
                                    header.add("");
                                    header.add("Cashback");
                                    header.add("");
                                    rows.add(header);

                                    // Amount slabs sorted by their cashback value, as numbers
                                    List<Map.Entry<String, Object>> amounts = new ArrayList<>(map.entrySet());
                                    // Each slab value must be a map whose "2" entry parses as a
                                    // number, otherwise the cast or parseDouble throws inside this
                                    // callback. For example, slabs "100" → {"2": "5"} and "50" →
                                    // {"2": "2.5"} sort as 50 first, then 100.
                                    Collections.sort(amounts, (a, b) -> Double.compare(
                                            Double.parseDouble(((HashMap) a.getValue()).get("2").toString()),
                                            Double.parseDouble(((HashMap) b.getValue()).get("2").toString())));

                                    for (Map.Entry<String, Object> slab : amounts) {
                                        String cashback = ((HashMap) slab.getValue()).get("2").toString();
                                        List<String> line = new ArrayList<>();
                                        line.add(slab.getKey());

                                        // The cashback fills all three remaining cells so each row
                                        // has four cells like the header; the example slab 50
                                        // becomes ["50", "2.5", "2.5", "2.5"].
                                        line.add(cashback);
                                        line.add(cashback);
                                        line.add(cashback);

                                        rows.add(line);
                                    }

                                }else{
                                    header.add("Operator");
                                    //Level1
                                    header.add("Level 1");
                                    //Level2
                                    header.add("Level 2");
                                    //Level3
                                    header.add("Level 3");
                                    rows.add(header);

                                    // Builds one row per operator field, in the data map's own
                                    // iteration order. Each value must be a map with entries "1",
                                    // "2" and "3", so "OpA" → {"1": "2", "2": "2.5", "3": "3"}
                                    // becomes ["OpA", "2", "2.5", "3"].
                                    for (Map.Entry<String, Object> op : map.entrySet()) {
                                        List<String> line = new ArrayList<>();
                                        line.add(op.getKey());

                                        line.add(((HashMap) op.getValue()).get("1").toString());
                                        line.add(((HashMap) op.getValue()).get("2").toString());
                                        line.add(((HashMap) op.getValue()).get("3").toString());

                                        rows.add(line);
                                    }
                                }
                                rates.put(document.getId(), rows);
                            }

                            // Titles are added in this order and read back by index below, so the
                            // indices 0 to 3 in the put and expandGroup calls must stay in step
                            // with it.
                            groupTitles.add("Prepaid recharge cashback");
                            groupTitles.add("DTH recharge cashback");
                            groupTitles.add("Bill payment cashback");
                            groupTitles.add("AePS & mATM withdraw");

                            // A missing document leaves its title mapped to null.
                            childItems.put(groupTitles.get(0), rates.get("prepaid"));
                            childItems.put(groupTitles.get(1), rates.get("dth"));
                            childItems.put(groupTitles.get(2), rates.get("bill"));
                            childItems.put(groupTitles.get(3), rates.get("aeps"));

                            adapter = new ExpandableRateAdapter(getActivity(), groupTitles, childItems);
                            listView.setAdapter(adapter);

                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);

                            // All four groups start open, and only the first one expands with
                            // animation.
                            listView.expandGroup(0, true);
                            listView.expandGroup(1, false);
                            listView.expandGroup(2, false);
                            listView.expandGroup(3, false);

                        }else{
                            // This path leaves the shimmer running and the list without an
                            // adapter.
                            Log.e("Subm", "Failed to get comdoc", task.getException());
                            Toast.makeText(getActivity(), "Failed to load. Try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        return v;
    }
}
