/*
 * Shows the signed-in user's Firestore "transactions" documents as a paged list, newest first,
 * with a row of filter tabs that swaps in a different query. onCreateView builds the query, the
 * paging settings and a FirestorePagingAdapter. The adapter's bind step turns each ItemTxn into a
 * label, a status, an amount and a date, and its loading states drive a shimmer, two progress bars
 * and an empty or error message. Tapping a row opens TxDetailsActivity with the document's fields
 * and id. The query, the options and the adapter are fields shared with the tab listener, which
 * replaces the options on the same adapter.
 */
package com.in.okayrecharge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.in.okayrecharge.fuipojo.ItemTxn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public class FragmentTransactions extends Fragment {
    private FirebaseFirestore firestore;
    /**
     * Stays null when no user is signed in, and every query below then filters on a null uid.
     */
    String uid = null;
    /**
     * The paging options, config and query are kept as fields so the tab listener can build new
     * options from the same config and a new query.
     */
    FirestorePagingOptions<ItemTxn> pagingOptions;
    PagedList.Config pagingConfig;
    Query query;
    public FirestorePagingAdapter<ItemTxn, TransactionViewHolder> adapter;
    public RecyclerView recyclerView;

    /**
     * Caches the four text views of one transaction row and opens the details screen when the row
     * is tapped.
     */
    private class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView logText;
        TextView amountText;
        TextView dateText;
        TextView statusText;

        TransactionViewHolder(View itemView){
            super(itemView);
            logText = itemView.findViewById(R.id.log);
            amountText = itemView.findViewById(R.id.amount);
            dateText = itemView.findViewById(R.id.date);
            statusText = itemView.findViewById(R.id.status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the snapshot from the adapter's current paged list at the holder's
                    // position, so the details screen gets the document that row is showing at tap
                    // time.
                    DocumentSnapshot documentSnapshot = adapter.getCurrentList().get(getAdapterPosition());
                    Intent intent = new Intent(getActivity(),TxDetailsActivity.class);
                    // The field map goes under "doc" and the document id under "oid", the two keys
                    // the details screen is started with.
                    intent.putExtra("doc", (java.io.Serializable) documentSnapshot.getData());
                    intent.putExtra("oid",documentSnapshot.getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_transactions, container, false);
        ProgressBar pbar = view.findViewById(R.id.pbar);
        ProgressBar loadingH = view.findViewById(R.id.loadingH);
        TextView noTxn = view.findViewById(R.id.noTxn);

        firestore = FirebaseFirestore.getInstance();
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if(firebaseUser!=null)
            uid = firebaseUser.getUid();
        final ShimmerFrameLayout shimmer = view.findViewById(R.id.shimmer);
        TabLayout filterTabs = view.findViewById(R.id.filterTabs);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The default query matches only documents whose uid field equals the current user's,
        // newest date first; the "All" tab rebuilds this same query.
        query = firestore.collection("transactions").whereEqualTo("uid", uid).orderBy("date",Query.Direction.DESCENDING);
        // With placeholders off, the list counts only loaded items; pages hold 20 documents, and
        // the next page is requested once scrolling comes within 10 items of the loaded end.
        pagingConfig = new PagedList.Config.Builder().setEnablePlaceholders(false).setPrefetchDistance(10).setPageSize(20).build();
        // The fragment is set as lifecycle owner, so the adapter's listening is tied to this
        // fragment's lifecycle as well as to onStart and onStop below.
        pagingOptions = new FirestorePagingOptions.Builder<ItemTxn>().setLifecycleOwner(this)
                .setQuery(query,pagingConfig,ItemTxn.class).build();
        adapter = new FirestorePagingAdapter<ItemTxn, TransactionViewHolder>(pagingOptions) {
            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                // LOADED, and ERROR falling through to it, hide every loading indicator. FINISHED
                // separates an empty result, which shows a message, from the end of a non-empty
                // list, which only shows a toast.
                switch (state){
                    // A fresh load hides any earlier empty or error message, for example one left
                    // over from the previous tab.
                    case LOADING_INITIAL:
                        noTxn.setVisibility(View.GONE);
                        break;
                    case ERROR:
                        noTxn.setText("An error occurred. Try again :(");
                        noTxn.setVisibility(View.VISIBLE);
                    case LOADED:
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                        loadingH.setVisibility(View.GONE);
                        pbar.setVisibility(View.GONE);
                        break;
                    // pbar is shown only while a further page loads; LOADED, ERROR and FINISHED
                    // all hide it again.
                    case LOADING_MORE:
                        noTxn.setVisibility(View.GONE);
                        pbar.setVisibility(View.VISIBLE);
                        break;
                    case FINISHED:
                        pbar.setVisibility(View.GONE);
                        // getItemCount counts loaded items only, so zero at FINISHED means the
                        // query matched no documents at all.
                        if(adapter.getItemCount()==0){
                            noTxn.setText("No transactions yet!");
                            noTxn.setVisibility(View.VISIBLE);
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                        }else
                            Toast.makeText(getActivity(),"No more transactions",Toast.LENGTH_LONG).show();
                        break;

                }
            }

            @Override
            protected void onBindViewHolder(TransactionViewHolder holder, int position, ItemTxn model) {
                /**For Date**/
                SimpleDateFormat storedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // Dates are stored as "yyyy-MM-dd HH:mm:ss" text and shown as day, short month,
                // year and 12-hour time with AM/PM; if parsing fails, the stored text is shown
                // unchanged, and a null date leaves the date view empty.
                SimpleDateFormat displayFormat = new SimpleDateFormat("d MMM yyyy, h:mm aa",Locale.ENGLISH);
                String date = model.date;
                if(date!=null){
                    try {
                        date = displayFormat.format(storedFormat.parse(date));
                    } catch (ParseException e) {
                        Log.e("date-e", e.getMessage());
                    }
                }
                holder.statusText.setText(model.status);
                // The type picks the row label. The refund, cashback and default cases and a
                // successful add blank the status text, but the status switch below still recolors
                // it, and a pending status still turns it into "Processing".
                switch(model.type){
                    case "prepaid":
                        /**For Prepaid Recharge**/
                        holder.logText.setText("Prepaid - " + model.number);
                        break;
                    case "dth":
                        /**For DTH Recharge**/
                        holder.logText.setText("DTH - " + model.number);
                        break;
                    // Refund labels use the document id with every "B" replaced, by "A" when cat
                    // is "aeps" and by "R" otherwise; an id "B12" becomes "#A12" or "#R12".
                    case "refund":
                        /**For Refund**/
                        if(model.cat!=null && model.cat.equals("aeps"))
                            holder.logText.setText("Cashback for #"+getItem(position).getId().replace("B","A"));
                        else
                            holder.logText.setText("Refund for #"+getItem(position).getId().replace("B","R"));
                        holder.statusText.setText("");
                        break;
                    case "sale":
                        /**For sale**/
                        holder.logText.setText(model.title);
                        break;
                    case "aeps":
                        /**For AePS**/
                        if(model.cat!=null)
                            holder.logText.setText("Aadhaar "+  model.cat);
                        else
                            holder.logText.setText("Aadhaar payment");
                        break;
                    // Same pattern with "C": aeps or matm cashbacks replace it with "A", refer and
                    // aepsms get fixed text, and anything else, including a null cat, replaces "C"
                    // with "R".
                    case "cashback":
                        /**For cashback**/
                        if( model.cat!=null && (model.cat.equals("aeps") || model.cat.equals("matm")))
                            holder.logText.setText("Cashback for #"+getItem(position).getId().replace("C","A"));
                        else if(model.cat!=null && model.cat.equals("refer"))
                            holder.logText.setText("Referral cashback");
                        else if(model.cat!=null && model.cat.equals("aepsms"))
                            holder.logText.setText("Mini statement cashback");
                        else
                            holder.logText.setText("Cashback for #"+getItem(position).getId().replace("C","R"));
                        holder.statusText.setText("");
                        break;
                    case "add":
                        /**For adding balance**/
                        holder.logText.setText("Add balance");
                        // Only a successful add hides its status; other add statuses keep
                        // model.status as text.
                        if(model.status.equals("success"))
                            holder.statusText.setText("");
                        break;
                    case "matm":
                        /**For mATM**/
                        holder.logText.setText("mATM "+model.cat);
                        break;
                    case "bill":
                        /**For Bill Payment**/
                        holder.logText.setText("Bill payment");
                        break;
                    // Unrecognised types show the raw document id as an order number, with no
                    // status text.
                    default:
                        holder.logText.setText("Order #" + getItem(position).getId());
                        holder.statusText.setText("");
                        break;
                }
                // Pending is the only status that is also relabelled; failed and success keep
                // their stored text and only change color.
                switch(model.status){
                    case "pending":
                        holder.statusText.setTextColor(Color.parseColor("#fb8c00"));
                        holder.statusText.setText("Processing");
                        break;
                    case "failed":
                        holder.statusText.setTextColor(Color.parseColor("#d32f2f"));
                        break;
                    case "success":
                        holder.statusText.setTextColor(Color.parseColor("#388e3c"));
                        break;
                }
                /**For Amount**/
                String amt;
                // Both branches print the absolute value to two decimals with a rupee sign, so
                // only the color tells the sign: -50 gives "₹50.00" in grey, and 50 gives "₹50.00"
                // in green.
                if(model.amount < 0){
                    amt = String.format(Locale.ENGLISH,"₹%.2f",Math.abs(model.amount));
                    holder.amountText.setTextColor(Color.parseColor("#616161"));
                }
                else {
                    amt = String.format(Locale.ENGLISH,"₹%.2f",Math.abs(model.amount));
                    holder.amountText.setTextColor(Color.parseColor("#44aa1e"));
                }
                holder.amountText.setText(amt);
                /**For Date**/
                holder.dateText.setText(date);
            }

            @Override
            public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.transaction_list_item, parent, false);
                return new TransactionViewHolder(v);
            }

            // onBindViewHolder calls this to reach the snapshot at a position and read its
            // document id.
            @Override
            protected DocumentSnapshot getItem(int index) {
                return super.getItem(index);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        filterTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            // Rebuilds the query for the chosen filter tab and reloads the list
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text selects the query, and texts other than these six leave the
                // previous query in place. "All" orders by date, while every filtered tab orders
                // by document id (__name__), descending.
                switch (tab.getText().toString()){
                    case "All":
                        query = firestore.collection("transactions").whereEqualTo("uid", uid)
                                .orderBy("date",Query.Direction.DESCENDING);
                        break;
                    case "Recharge":
                        query = firestore.collection("transactions").whereEqualTo("uid", uid)
                                .whereIn("type", Arrays.asList("prepaid","dth","bill"))
                                .orderBy("__name__",Query.Direction.DESCENDING);
                        break;
                    case "Refund":
                        query = firestore.collection("transactions").whereEqualTo("uid", uid)
                                .whereEqualTo("type","refund")
                                .orderBy("__name__",Query.Direction.DESCENDING);
                        break;
                    case "Add balance":
                        query = firestore.collection("transactions").whereEqualTo("uid", uid)
                                .whereEqualTo("type","add")
                                .orderBy("__name__",Query.Direction.DESCENDING);
                        break;
                    case "Cashback":
                        query = firestore.collection("transactions").whereEqualTo("uid", uid)
                                .whereEqualTo("type","cashback")
                                .orderBy("__name__",Query.Direction.DESCENDING);
                        break;
                    case "AePS":
                        query = firestore.collection("transactions").whereEqualTo("uid", uid)
                                .whereEqualTo("type","aeps")
                                .orderBy("__name__",Query.Direction.DESCENDING);
                        break;
                }
                // The shimmer shows while the new query loads; onLoadingStateChanged hides it
                // again on LOADED, on ERROR, or on a FINISHED with no items.
                shimmer.setVisibility(View.VISIBLE);
                pagingOptions = new FirestorePagingOptions.Builder<ItemTxn>().setLifecycleOwner(FragmentTransactions.this)
                        .setQuery(query,pagingConfig,ItemTxn.class).build();
                // updateOptions swaps the data source of the existing adapter, so the RecyclerView
                // keeps the same adapter instance and the fields stay valid.
                adapter.updateOptions(pagingOptions);

            }

            // Unselecting does nothing, and reselecting the current tab does not reload the list.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is already set here because a fragment's onCreateView runs before its
        // onStart.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }
}
