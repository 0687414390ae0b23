/*
 * Moves the user's AePS balance to the app wallet or to a saved bank account through an
 * authenticated HTTP call. onCreate queries the recipient documents whose uid matches the user and
 * turns them into radio buttons, recording each generated view id with its document id. onStart
 * listens to the user's document for the "aeps" balance, which drives both the displayed amount
 * and the upper limit of the amount check. A valid amount opens a confirmation dialog, and
 * confirming calls submitTransfer. submitTransfer fetches a Firebase ID token and posts the
 * request with Volley, then updates the status text from the reply. onStop removes the listener
 * that onStart registered.
 */
package com.in.okayrecharge.activities.aeps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.in.okayrecharge.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AepsTransferActivity extends AppCompatActivity {

    /**
     * Keys are the generated view ids of the bank radio buttons and values are recipient document
     * ids, so a checked id resolves to the id that is sent.
     */
    private SparseArray<String> bankIds = new SparseArray<>();
    private Context context;
    private RequestQueue requestQueue;
    private TextView statusText, walletText;
    private ProgressBar progressBar, bankProgress;
    private RadioGroup bankGroup, typeGroup;
    private EditText amountInput;
    private Button transferButton, addBankButton;
    /**
     * selectedBankId stays "none" until a bank button is checked, and the submit check compares
     * against that value.
     */
    private String selectedBankId = "none", transferUrl = "https://functions.example/UserDoAction_e";
    /**
     * Stays true until the first bank query completes; it decides whether the bank spinner appears
     * when the user switches to bank.
     */
    private boolean firstBankLoad = true;
    /**
     * Either "wallet" or "bank". It is sent as "moveType" and also picks the dialog title, the
     * charges text and whether analytics are logged.
     */
    private String moveType = "wallet";
    private FirebaseFirestore firestore;
    private FirebaseAnalytics analytics;
    private FirebaseAuth auth;
    private String uid;
    /**
     * Stays 0.0 until the snapshot listener delivers a balance; at 0.0 the cap is 0, so every
     * amount fails the 105 minimum.
     */
    private Double aepsBalance = 0.0;
    /**
     * Registered in onStart and removed in onStop.
     */
    private ListenerRegistration firestoreListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_transfer);

        if (getSupportActionBar() != null) { getSupportActionBar().setDisplayHomeAsUpEnabled(true); }
        setTitle("Transfer AePS Balance");

        context = this;

        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);

        requestQueue = Volley.newRequestQueue(context);

        final TextInputLayout amountLay = findViewById(R.id.amountLay);
        amountInput = findViewById(R.id.inputAmount);
        bankGroup = findViewById(R.id.bankList);
        typeGroup = findViewById(R.id.radioType);
        addBankButton = findViewById(R.id.addBank);
        bankProgress = findViewById(R.id.bankLoading);
        progressBar = findViewById(R.id.loading);
        statusText = findViewById(R.id.statustxt);

        walletText = findViewById(R.id.wallet);

        addBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AepsAddBankActivity.class));
            }
        });

        bankGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Resolves the checked view id through bankIds, which is filled by the recipient
                // query loop below.
                selectedBankId = bankIds.get(i);
            }
        });

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only move2wallet means wallet, and any other checked id in the group is treated
                // as a bank move.
                if (i == R.id.move2wallet) {
                    moveType = "wallet";
                    bankGroup.setVisibility(View.GONE);
                    bankProgress.setVisibility(View.GONE);
                    addBankButton.setVisibility(View.GONE);
                } else {
                    moveType = "bank";
                    bankGroup.setVisibility(View.VISIBLE);
                    addBankButton.setVisibility(View.VISIBLE);
                    // The spinner is shown only while the first bank query is still pending.
                    if (firstBankLoad) { bankProgress.setVisibility(View.VISIBLE); }
                }
            }
        });

        // The signed-in user's uid filters the recipient documents queried next.
        uid = auth.getCurrentUser().getUid();

        firestore.collection("/admin_info/aeps/recipient_ids")
                .whereEqualTo("uid", uid).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        // The spinner is hidden whatever the query's outcome.
                        bankProgress.setVisibility(View.GONE);
                        if (task.isSuccessful()) {
                            // An empty result adds a placeholder line, and the loop below then
                            // adds no buttons.
                            if (task.getResult().size() == 0) {
                                TextView textView = new TextView(context);
                                textView.setText("No bank accounts found!");
                                bankGroup.addView(textView);
                            }
                            for (DocumentSnapshot document : task.getResult()) {
                                RadioButton radioButton = new RadioButton(context);

                                // A generated id avoids clashes with layout ids and serves as the
                                // bankIds key.
                                int radioButtonId = View.generateViewId();

                                bankIds.put(radioButtonId, document.getId());
                                radioButton.setId(radioButtonId);
                                // The label has three lines: the holder name, the account number
                                // and the IFSC.
                                radioButton.setText(document.getString("name") + "\nA/c: " + document.getString("account") + "\nIFSC: " + document.getString("ifsc"));
                                radioButton.setPadding(10, 10, 10, 10);
                                bankGroup.addView(radioButton);
                            }
                        } else {
                            TextView textView = new TextView(context);
                            textView.setText("Unable to get bank account! Try again.");
                            bankGroup.addView(textView);
                        }
                        // After the first load, switching to bank no longer shows the spinner.
                        firstBankLoad = false;
                    }
                });

        transferButton = findViewById(R.id.transferBtn);

        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is the lower of the balance and 200010. For example, a balance of 5000.0
                // allows 105 to 5000, and a balance below 105 leaves no valid amount. Only a whole
                // number of up to nine digits is parsed; anything else gets the range error.
                Double maxAmount = aepsBalance > 200010 ? 200010 : aepsBalance;
                // The nine-digit regex runs first, so parseInt always gets at most 999,999,999,
                // which fits in an int and cannot throw.
                if (!amountInput.getText().toString().matches("\\d{1,9}") || (Integer.parseInt(amountInput.getText().toString()) > maxAmount) || Integer.parseInt(amountInput.getText().toString()) < 105) {
                    amountLay.setError("Enter amount between ₹105 & ₹" + maxAmount);
                    amountLay.setErrorEnabled(true);
                } else {
                    amountLay.setErrorEnabled(false);

                    // A bank move needs a checked account. This check runs only after the amount
                    // has passed.
                    if (moveType.equals("bank") && selectedBankId.equals("none")) {
                        Toast.makeText(context, "Select a bank account first!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The charges text is for display only and is not part of the request.
                    String msg = moveType.equals("bank") ? "Charges:\n\t· ₹5 (up to ₹25,000)\n\t· ₹10 (₹25,000+)" : "Charges: Nil.";

                    new AlertDialog.Builder(context)
                            .setTitle("Transfer to " + moveType)
                            .setMessage(msg)
                            .setPositiveButton("Transfer", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The transfer is sent only when the dialog's Transfer button
                                    // is pressed; Cancel just dismisses it.
                                    submitTransfer();
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show();
                }
            }
        });

    }

    private void submitTransfer() {
        // Disables the inputs for the whole request. Each failure path turns them back on, but
        // success leaves them off, so a second transfer needs the screen reopened.
        progressBar.setVisibility(View.VISIBLE);
        transferButton.setEnabled(false);
        amountInput.setEnabled(false);
        statusText.setText("Transferring ...");
        statusText.setVisibility(View.VISIBLE);

        // The fields are nested under a "data" key, and the reply is read from a "result" object.
        final Map<String, Object> body = new HashMap<>();
        final Map<String, String> data = new HashMap<>();
        // The amount is sent as the validated input string, and recipient_id is still "none" for
        // wallet moves.
        data.put("amount", amountInput.getText().toString());
        data.put("recipient_id", selectedBankId);
        data.put("type", "aepsTransfer");
        data.put("moveType", moveType);
        body.put("data", data);

        Log.e("Post Data", body.toString());

        // With forceRefresh false, Firebase returns the cached ID token unless it has expired.
        auth.getCurrentUser().getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
            @Override
            public void onSuccess(GetTokenResult getTokenResult) {
                final String token = getTokenResult.getToken();

                Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, transferUrl, new JSONObject(body), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject result = response.getJSONObject("result");
                            // Only "success" and "error" are handled, and any other status falls
                            // to the generic retry message.
                            switch (result.getString("status")) {
                                case "success":
                                    progressBar.setVisibility(View.GONE);
                                    statusText.setText(result.getString("message"));
                                    // A purchase event is logged only for wallet moves, with the
                                    // value parsed from the amount field.
                                    if (moveType.equals("wallet")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                                        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(amountInput.getText().toString()));
                                        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                                    }
                                    break;
                                case "error":
                                    // The server's message is read from result.error.message and
                                    // shown as is.
                                    String msg = result.getJSONObject("error").getString("message");
                                    transferButton.setEnabled(true);
                                    amountInput.setEnabled(true);
                                    progressBar.setVisibility(View.GONE);
                                    statusText.setText(msg);
                                    break;
                                default:
                                    transferButton.setEnabled(true);
                                    amountInput.setEnabled(true);
                                    progressBar.setVisibility(View.GONE);
                                    statusText.setText("Error in request. Try again.");
                            }
                        } catch (JSONException e) {
                            transferButton.setEnabled(true);
                            amountInput.setEnabled(true);
                            progressBar.setVisibility(View.GONE);
                            statusText.setText("Error in request. Try again.");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        transferButton.setEnabled(true);
                        amountInput.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        statusText.setText("Error in request. Try again.");
                        Log.e("Error-volley", error.toString());
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + token);
                        return headers;
                    }
                };

                // Uses a 300000 ms timeout with zero retries and a zero backoff multiplier, so
                // Volley never re-sends a slow transfer.
                request.setRetryPolicy(new DefaultRetryPolicy(300000,0,0));
                requestQueue.add(request);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // When the token fetch fails, no request is sent and the inputs are re-enabled.
                transferButton.setEnabled(true);
                amountInput.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                statusText.setText("Network error. Try again.");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // auth.getUid() is null when no user is signed in, and then no listener is registered.
        String cUser = auth.getUid();
        if (cUser != null) {
            firestoreListener = firestore.collection("users").document(cUser).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                    // On a listener error the update is skipped and the last balance stays on
                    // screen.
                    if (e != null) { return; }
                    if (snapshot != null && snapshot.exists()) {
                        // A missing "aeps" field keeps the previous balance instead of resetting
                        // it.
                        if (snapshot.getDouble("aeps") != null) {
                            aepsBalance = snapshot.getDouble("aeps");
                        }
                    }
                    // Shows two decimals in English format; e.g. 1234.5 becomes "₹1234.50".
                    walletText.setText(String.format(Locale.ENGLISH, "₹%.2f", aepsBalance));
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the snapshot listener from onStart, so no balance updates arrive while the
        // screen is stopped.
        firestoreListener.remove();
    }
}
