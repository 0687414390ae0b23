/*
 * Loads items from the Firestore items collection and lets the user buy one by sku through an
 * authenticated POST to the backend. Either path in onCreate ends in showItem, which records the
 * chosen document id in sku, hides the list and fills the detail group. onBuy then fetches an ID
 * token and calls requestPurchase with that sku. Every outcome (a reply, an unreadable reply, a
 * network error or a token failure) passes through showStatus, which clears the progress bar and
 * enables Buy again.
 */
package com.in.okayrecharge.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.in.okayrecharge.R;
import com.in.okayrecharge.fuipojo.ModelBuyItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchase screen of a service. With the "sku" extra it shows that item of items/{sku};
 * without it, the items to choose from. Buy sends the sku to the backend, whose answer is shown.
 */
public class BuyItemActivity extends AppCompatActivity {

    String functionsUrl = "https://functions.example";
    /**
     * The POST goes to functionsUrl + "/" + actionPath; the action itself is named inside the
     * body, not in the path.
     */
    String actionPath = "UserDoAction_p";
    RequestQueue requestQueue;
    FirebaseFirestore fs;

    LinearLayout itemsList;
    View itemGroup;
    TextView statusTxt;
    Button buyBtn;
    ProgressBar progressBar;
    /**
     * Document id of the item shown in detail; null until showItem succeeds, and sent as it is by
     * requestPurchase.
     */
    String sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_item);
        setTitle("Buy a service");

        requestQueue = Volley.newRequestQueue(this);
        fs = FirebaseFirestore.getInstance();
        itemsList = findViewById(R.id.itemsList);
        itemGroup = findViewById(R.id.itemGroup);
        statusTxt = findViewById(R.id.buyStatus);
        buyBtn = findViewById(R.id.buyBtn);
        progressBar = findViewById(R.id.buyProgress);
        buyBtn.setOnClickListener(v -> onBuy());

        String extraSku = getIntent().getStringExtra("sku");
        if (extraSku != null) {
            // A missing document still succeeds with a snapshot that does not exist, which
            // showItem turns into a message.
            fs.collection("items").document(extraSku).get().addOnSuccessListener(this::showItem);
        } else {
            // No sku: every item becomes a row; a tap shows that item.
            fs.collection("items").get().addOnSuccessListener(items -> {
                for (DocumentSnapshot doc : items.getDocuments()) {
                    // Every document in the collection gets a row, in the order Firestore returns
                    // them. A row tap reuses the snapshot already fetched, with no second read.
                    ModelBuyItem item = doc.toObject(ModelBuyItem.class);
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.row_buy_item, itemsList, false);
                    row.setText(item.getTitle() + "  ₹ " + item.getPrice());
                    row.setOnClickListener(v -> showItem(doc));
                    itemsList.addView(row);
                }
            });
        }
    }

    private void showItem(DocumentSnapshot doc) {
        if (!doc.exists()) {
            statusTxt.setText("This item is not available.");
            return;
        }
        ModelBuyItem item = doc.toObject(ModelBuyItem.class);
        sku = doc.getId();
        itemsList.setVisibility(View.GONE);
        itemGroup.setVisibility(View.VISIBLE);
        statusTxt.setText("");

        // Glide shows the loading drawable until the image at the item's img address has loaded.
        Glide.with(this).load(item.getImg()).placeholder(R.drawable.loading_circ).into((ImageView) findViewById(R.id.itemImg));
        ((TextView) findViewById(R.id.itemTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.itemDesc)).setText(item.getDesc());
        TextView mrp = findViewById(R.id.itemMrp);
        mrp.setText("₹ " + item.getMrp());
        // ORs in the strike-through flag, keeping the paint flags the view already had.
        mrp.setPaintFlags(mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findViewById(R.id.itemPrice)).setText("₹ " + item.getPrice());
        StringBuilder more = new StringBuilder();
        if (item.getMore() != null) {
            for (Map.Entry<String, String> e : item.getMore().entrySet()) {
                // Each extra attribute becomes a "key: value" line. The trim below drops the final
                // newline, and a null map leaves the text empty.
                more.append(e.getKey()).append(": ").append(e.getValue()).append("\n");
            }
        }
        ((TextView) findViewById(R.id.itemMore)).setText(more.toString().trim());
        // The itemOnce view is shown only for items whose once flag is set.
        findViewById(R.id.itemOnce).setVisibility(item.isOnce() ? View.VISIBLE : View.GONE);
    }

    private void onBuy() {
        // Buy stays disabled until showStatus runs, so one tap sends at most one purchase.
        buyBtn.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        statusTxt.setText("");
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false)
                .addOnSuccessListener(result -> requestPurchase(result.getToken()))
                .addOnFailureListener(e -> showStatus("Auth error, try again."));
    }

    private void requestPurchase(String token) {
        HashMap<String, String> data = new HashMap<>();
        // The body is {"data": {"okrcaction": "buyItem", "sku": sku}}.
        data.put("okrcaction", "buyItem");
        data.put("sku", sku);
        HashMap<String, HashMap<String, String>> body = new HashMap<>();
        body.put("data", data);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                functionsUrl + "/" + actionPath,
                new JSONObject(body),
                response -> {
                    try {
                        showStatus(response.getJSONObject("result").getString("message"));
                    } catch (JSONException e) {
                        showStatus("Invalid response.");
                    }
                },
                error -> showStatus("Request failed, try again.")) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Zero retries and a five-minute timeout, so Volley sends this POST only once.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0.0F));
        requestQueue.add(request);
    }

    /**
     * Every path after a Buy tap ends here and enables Buy again so the user can retry.
     */
    private void showStatus(String message) {
        progressBar.setVisibility(View.GONE);
        buyBtn.setEnabled(true);
        statusTxt.setText(message);
    }
}
