/*
 * Displays the recharge carried in the intent. On Pay it posts those details, with the user's
 * Firebase ID token, to the backend and shows the backend's verdict in the status text. onPay
 * hides the tapped button, fetches the token, wraps the seven fields read in onCreate as {"data":
 * {...}} and queues one POST on the activity's Volley queue. The reply goes to handleResponse or
 * onRequestError, and both only update statusText. A low-balance error also reveals the
 * add-balance button, which opens AddBalActivity and closes this screen.
 */
package com.in.okayrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the recharge handed over by RechargeInputActivity and pays it from the wallet.
 */
public class SubmitRecharge extends AppCompatActivity {

    FirebaseAuth auth = FirebaseAuth.getInstance();
    TextView statusText;
    MaterialButton addButton;
    RequestQueue requestQueue;
    /**
     * Read from the intent in onCreate and sent unchanged in the request body; any extra missing
     * from the intent stays null.
     */
    String subsid, mobile, circle, rcType, operator, amount;
    /**
     * False when the intent carries no "ttstv" extra.
     */
    boolean ttstv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_recharge);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        subsid = intent.getStringExtra("subsid");
        mobile = intent.getStringExtra("mobile");
        circle = intent.getStringExtra("circle");
        ttstv = intent.getBooleanExtra("ttstv", false);
        rcType = intent.getStringExtra("rcType");
        operator = intent.getStringExtra("operator");
        amount = intent.getStringExtra("amount");

        ((TextView) findViewById(R.id.operatorValue)).setText(operator);
        // A DTH recharge goes to the subscriber id, a prepaid one to the mobile number in its circle.
        if ("dth".equals(rcType)) {
            setTitle("DTH Recharge");
            ((TextView) findViewById(R.id.numberValue)).setText(subsid);
            findViewById(R.id.circleValue).setVisibility(View.GONE);
        } else {
            setTitle("Prepaid Recharge");
            ((TextView) findViewById(R.id.numberValue)).setText(mobile);
            ((TextView) findViewById(R.id.circleValue)).setText(circle);
        }
        ((TextView) findViewById(R.id.amountValue)).setText("₹" + amount);

        statusText = findViewById(R.id.rcStatus);
        addButton = findViewById(R.id.btn_add);
        // One queue per activity instance; each Pay tap adds at most one request to it.
        requestQueue = Volley.newRequestQueue(this);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SubmitRecharge.this, AddBalActivity.class));
                // Finishing here means that leaving AddBalActivity does not land back on this
                // payment screen.
                finish();
            }
        });
        findViewById(R.id.btn_payn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPay(view);
            }
        });
    }

    /**
     * Called from the Pay button's click with that button as view, which is hidden now and shown
     * again only if the token fetch fails.
     */
    public void onPay(final View view) {
        // Hiding Pay while the request runs means a second tap cannot pay twice.
        view.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("Processing...");

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("subsid", subsid);
        data.put("mobile", mobile);
        data.put("circle", circle);
        data.put("ttstv", ttstv);
        data.put("rcType", rcType);
        data.put("operator", operator);
        data.put("amount", amount);
        // The request body becomes {"data": {subsid, mobile, circle, ttstv, rcType, operator,
        // amount}} for both recharge types.
        params.put("data", data);

        // Requires a signed-in user, since getCurrentUser() is used without a null check. With
        // false, a cached token is reused unless it has expired.
        auth.getCurrentUser().getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
            @Override
            public void onSuccess(GetTokenResult result) {
                final String token = result.getToken();
                Request<JSONObject> jsonObjectRequest =
                        new JsonObjectRequest(Request.Method.POST,
                                "https://api.example/createOid",
                                new JSONObject(params),
                                response -> {
                                    handleResponse(response);
                                },
                                error -> {
                                    onRequestError(error);
                                }) {
                            @Override
                            public Map<String, String> getHeaders() {
                                Map<String, String> headers = new HashMap<>();
                                headers.put("Authorization", "Bearer " + token);
                                return headers;
                            }
                        };
                // No retries: a resent POST could pay the same recharge twice.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0));
                // The single attempt waits up to 300000 ms, five minutes, before Volley reports a
                // timeout to onRequestError.
                requestQueue.add(jsonObjectRequest);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The request was never sent, so Pay is shown again.
                view.setVisibility(View.VISIBLE);
                statusText.setText("Network error.");
            }
        });
    }

    /**
     * Expects {"result": {"status": ...}}. For success, pending and failed, the text is
     * result.message; for error it is result.error.message, next to result.error.code. An unknown
     * status, or a missing key that makes getJSONObject or getString throw, falls back to the
     * advice to check the history.
     */
    private void handleResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            String status = result.getString("status");
            switch (status) {
                case "success":
                case "pending":
                case "failed":
                    // The status leads the message, so it reads e.g. "PENDING: ...".
                    statusText.setText(status.toUpperCase(Locale.ENGLISH) + ": " + result.getString("message"));
                    break;
                case "error":
                    statusText.setText(result.getJSONObject("error").getString("message"));
                    // Only code BAL00 reveals the add-balance button; other error codes just show
                    // their message. No branch here shows Pay again.
                    if (result.getJSONObject("error").getString("code").equals("BAL00")) {
                        addButton.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    statusText.setText("Error in request. Check transaction history before re-trying.");
            }
        } catch (JSONException e) {
            statusText.setText("Error in request. Check transaction history before re-trying.");
        }
    }

    /**
     * Covers timeouts, connection failures and non-2xx replies alike, so the same check-history
     * advice as for an unreadable reply is shown.
     */
    private void onRequestError(VolleyError error) {
        Log.e("Error-volley", error.toString());
        statusText.setText("Error in request. Check transaction history before re-trying.");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like the system Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
