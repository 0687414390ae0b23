/*
 * Lets a signed-in user top up a balance: it reads an amount and a gateway choice, checks them,
 * posts them with a Firebase ID token to one of three backend endpoints, and then continues the
 * payment according to the reply. For the "pgAtom" and "pgAPGall" modes the reply opens
 * WebPayActivity for a URL, and the outcome returns through onActivityResult. For "pgFupi" it
 * hands a payment id to ConfirmFUPIActivity and finishes; any other mode goes to the Paytm SDK in
 * startPaytmPayment. The field paymentMode is shared by the radio handler, the submit handler and
 * the asynchronous response listener, so its value when the reply arrives picks the branch. A
 * Firestore document watched between onStart and onStop can replace the gateway id used for the
 * UPI choice and some label texts.
 */
package com.in.okayrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up once in onCreate and kept in fields; the submit handler and the network
 * callbacks read them later, so onCreate must have run before any click or reply arrives.
 */
public class AddBalActivity extends AppCompatActivity {
    RequestQueue requestQueue;
    String paymentUrl;
    LottieAnimationView progressAnimation;
    TextView statusText;
    MaterialButton submitButton;
    TextInputEditText amountInput;
    TextInputLayout amountLayout;
    /**
     * Passed to startActivityForResult when WebPayActivity is opened and compared in
     * onActivityResult, which ignores results carrying any other code.
     */
    private int requestCode = 6478; // Request code for the web payment activity
    PaytmPGService paytmService;


    private FirebaseAnalytics mFirebaseAnalytics;

    FirebaseAuth auth;

    private ListenerRegistration firestoreListener;
    FirebaseFirestore firestore;
    private RadioButton atomRadio;
    private RadioButton paytmRadio;
    private RadioButton apgRadio;
    private TextView upiText;
    private TextView atomText;


    /**
     * Holds "upi", "pgAtom" or "pgAPGall" from the radio handler; on submit "upi" is replaced by
     * upiGatewayId, so by the time a reply arrives it may read "pgPaytm", "pgFupi" or whatever
     * gateway id Firestore supplied.
     */
    String paymentMode = "upi";
    /**
     * Copied from the input on submit and later parsed with Double.parseDouble for the purchase
     * analytics event, so it holds the same text the server was sent.
     */
    String amount = "0";
    /**
     * Gateway used when the UPI option is chosen; starts as "pgPaytm" and is overwritten by the
     * "upi" field of the watched Firestore document whenever that field is present.
     */
    private String upiGatewayId = "pgPaytm";
    private String logTag = "Addbal";

    /**
     * Runs before onCreate, so the Paytm production service and the FirebaseAuth instance exist
     * before any click or callback; views are not available yet at this point.
     */
    public AddBalActivity() {
        paytmService = PaytmPGService.getProductionService();
        auth = FirebaseAuth.getInstance();
    }

    // An easy way to convert JSON objects to Map<String, String> type collection.
    public static HashMap<String, String> jsonToMapSafe ( JSONObject json) throws JSONException
    {
        HashMap<String, String> retMap = new HashMap<String, String> ();

        // Returns an empty map only when the argument is the JSONObject.NULL sentinel itself; any
        // other object is flattened by jsonToMap.
        if (json != JSONObject.NULL)
        {
            return jsonToMap(json);
        }
        return retMap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bal);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        amountLayout = findViewById(R.id.amountLayout);
        amountInput = findViewById(R.id.amt);
        submitButton = findViewById(R.id.button2);
        progressAnimation = findViewById(R.id.lottv);
        statusText = findViewById(R.id.rcStatus);
        atomText = findViewById(R.id.atom_TV);


        // Instantiate the request queue
        requestQueue = Volley.newRequestQueue(this);

        // Fire-and-forget requests to the payment endpoints
        try {
            // Body for the Paytm hash endpoint: a "data" object with a version field; the other
            // two posts carry an empty "data" string.
            JSONObject paytmBody=new JSONObject("{\"data\":{\"ver\":88}}");
            // Both listeners are null, so Volley drops the response and any error; nothing in the
            // activity waits for these requests or reads their results.
            requestQueue.add(new JsonObjectRequest(Request.Method.POST, "https://api.example/createpyhash", paytmBody, null, null));
            JSONObject fupiBody=new JSONObject("{\"data\":\"\"}");
            requestQueue.add(new JsonObjectRequest(Request.Method.POST, "https://api.example/createFupihash", fupiBody, null, null));
            JSONObject apgBody=new JSONObject("{\"data\":\"\"}");
            requestQueue.add(new JsonObjectRequest(Request.Method.POST, "https://api.example/addBalAPG", apgBody, null, null));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Clicks go straight to onSubmitAdd, which checks the input and starts the payment flow.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitAdd(v);
            }
        });


        // All three radio buttons share onPaymentModeChecked, which tells them apart by view id
        // and updates paymentMode.
        atomRadio = findViewById(R.id.pgAtom);
        atomRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPaymentModeChecked(v);
            }
        });
        paytmRadio = findViewById(R.id.pgPaytm);
        paytmRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPaymentModeChecked(v);
            }
        });
        apgRadio = findViewById(R.id.pgAPGall);
        apgRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPaymentModeChecked(v);
            }
        });

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        upiText = findViewById(R.id.UPI_tv);

        // Only onStart uses this instance, and onStart always follows onCreate, so it is set
        // before the listener is attached.
        firestore = FirebaseFirestore.getInstance();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Treats the toolbar's Up arrow as Back, so it closes this screen the same way the
            // Back key does.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener fires once with the current document and again on each change until onStop
        // removes it; it reads the string fields "upi" and "atom".
        final DocumentReference docRef = firestore.document("/ui/com.in.okayrecharge/slider/images");
        firestoreListener = docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                // A failed listen is only logged and leaves upiGatewayId and the labels unchanged.
                if (e != null) {
                    Log.e(logTag, "Listen failed.", e);
                    return;
                }
                // The "upi" field gates the whole update: if it is missing, the "atom" label is
                // not applied either.
                if (snapshot != null && snapshot.exists() && snapshot.getString("upi") != null) {
                    upiGatewayId = snapshot.getString("upi");
                    String atomLabel = snapshot.getString("atom");
                    Log.e(logTag,upiGatewayId);
                    if (upiGatewayId != null) {
                        // Only the "pgFupi" gateway changes the UPI note; a later switch to
                        // another gateway does not restore the earlier text.
                        if (upiGatewayId.equals("pgFupi")) {
                            upiText.setText("Transaction charges : Nil \n(Payment may take upto 10 minutes to update.)");
                        }
                    }
                    // The "atom" field is optional and, when present, replaces the atom option's
                    // label text.
                    if (atomLabel!=null){
                        atomText.setText(atomLabel);
                    }

                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Removing the listener that onStart registered keeps the pair balanced across each
        // start/stop cycle, so no update reaches a stopped screen.
        super.onStop();
        // Detach the listener
        firestoreListener.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still queued are not sent after the activity
        // is destroyed.
        requestQueue.stop();
    }


    private void onPaymentModeChecked(View view) {
        // The radio button reports its state after the click, so a click that leaves a button
        // unchecked changes nothing.
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            // Each id maps to one paymentMode value; an unknown id falls through the switch and
            // leaves paymentMode as it was.
            case R.id.pgAtom:
                if (checked) {
                    paymentMode = "pgAtom";
                }
                break;
            case R.id.pgPaytm:
                if (checked) {
                    paymentMode = "upi";
                }
                break;
            case R.id.pgAPGall:
                if (checked) {
                    paymentMode = "pgAPGall";
                }
                break;
        }
    }

    /**
     * Checks the input, locks the form and builds the request body for the chosen mode. It posts
     * the body once an ID token is obtained. The reply is handled asynchronously in the listener
     * below, which branches on paymentMode.
     */
    public void onSubmitAdd(View view){
        // An empty field shows an error and returns without changing anything else.
        if (amountInput.getText().toString().equals("")){
            amountLayout.setError("Enter amount");
        }
        else{
            try {
                // The text must parse as an int, so "100.50" or "abc" lands in the
                // NumberFormatException branch; the range check below applies only to pgAtom and
                // pgAPGall.
                int amt=Integer.parseInt(amountInput.getText().toString());
                if (paymentMode.equals("pgAtom") || paymentMode.equals("pgAPGall") ){
                    // For those two modes 49 is rejected, 50 and 4999 pass, and 5000 is rejected;
                    // the UPI choice gets no range check here.
                    if (amt<50 || amt>=5000) {
                        amountLayout.setError("Enter amount between ₹50 to ₹5000.");
                        return;
                    }
                }
            }
            catch (NumberFormatException e){
                // Exception caught when not a number
                amountLayout.setError("Enter amount number");
                return;
            }
            // The UPI choice is resolved to the Firestore gateway id only now, so a value
            // delivered after the radio click is still picked up.
            if ( paymentMode.equals("upi")){
                paymentMode = upiGatewayId;
            }
            amount = amountInput.getText().toString();
            // Locking the radios and the field keeps paymentMode and the amount fixed while the
            // asynchronous request is in flight, since the response listener reads paymentMode
            // again.
            paytmRadio.setEnabled(false);
            atomRadio.setEnabled(false);
            apgRadio.setEnabled(false);
            amountLayout.setEnabled(false);
            amountLayout.setErrorEnabled(false);
            submitButton.setVisibility(View.GONE);
            progressAnimation.loop(true);
            // Loops a slice of the animation at double speed while waiting; the success paths
            // later raise the end to 0.476 and stop the loop.
            progressAnimation.setMinAndMaxProgress(0.136f,0.279f);
            progressAnimation.setSpeed(2);
            progressAnimation.playAnimation();
            progressAnimation.setVisibility(View.VISIBLE);
            statusText.setText("Connecting to payment gateway ...");
            statusText.setVisibility(View.VISIBLE);


            // The amount is sent as the raw input string, not the parsed int, together with a
            // fixed version number.
            final Map<String, Object> params = new HashMap<>();
            params.put("amount",amountInput.getText().toString());
            params.put("version",87);
            // Example: UPI with gateway "pgFupi" posts to createFupihash, and "pgAtom" posts to
            // addBalAPG with mode "DC". "pgAPGall", or any gateway id from Firestore other than
            // the two named cases, posts to addBalAPG with mode "NA".
            switch (paymentMode){
                case "pgPaytm":
                    paymentUrl = "https://api.example/createpyhash";
                    break;
                case "pgFupi":
                    paymentUrl = "https://api.example/createFupihash";
                    break;
                default:
                    paymentUrl = "https://api.example/addBalAPG";
                    params.put("mode",paymentMode.equals("pgAtom")?"DC":"NA");
            }

            // For 120 with pgAtom the JSON sent is
            // {"data":{"amount":"120","version":87,"mode":"DC"}}.
            final Map<String, Map<String,Object>> body = new HashMap<>();
            body.put("data",params);


            // Expects a signed-in user. getIdToken(false) reuses a cached ID token unless it has
            // expired. The token only arrives asynchronously, so the request is built inside the
            // success listener.
            auth.getCurrentUser().getIdToken(false)
                    .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(@NonNull GetTokenResult result) {
                            // Pass the token in the HTTP Authorization header.
                            final String updatedToken = result.getToken();

                            // Built here because the header needs updatedToken; paymentUrl and
                            // body are read at the moment this runs.
                            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST,
                                    paymentUrl, new JSONObject(body),
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // Work on the result
                                            if (paymentMode.equals("pgAtom") || paymentMode.equals("pgAPGall")){
                                                try {
                                                    // Expects {"result":{"status":"success","url":...}}
                                                    // or, on failure, a "result" with "status" and
                                                    // "error":{"message":...}; a missing key throws
                                                    // JSONException and takes the catch branch.
                                                    JSONObject json= response.getJSONObject("result");
                                                    JSONObject errorJson=null;
                                                    if(json.getString("status").equals("success")){
                                                        Intent atomIntent = new Intent(AddBalActivity.this, WebPayActivity.class);
                                                        atomIntent.putExtra("url", json.getString("url"));
                                                        // The outcome comes back through onActivityResult
                                                        // tagged with this requestCode.
                                                        startActivityForResult(atomIntent, requestCode);
                                                    }
                                                    else{
                                                        // The server's message is shown unchanged in the
                                                        // status text.
                                                        errorJson = json.getJSONObject("error");
                                                        String errorMsg = errorJson.getString("message");
                                                        statusText.setText(errorMsg);
                                                        progressAnimation.setVisibility(View.GONE);
                                                        progressAnimation.cancelAnimation();
                                                    }
                                                } catch (JSONException err) {
                                                    // Reached when the reply lacks an expected key, for
                                                    // example no "result" object or no "url".
                                                    Snackbar.make(findViewById(R.id.addbalparent),"Error in adding balance.",Snackbar.LENGTH_LONG).show();
                                                    statusText.setText("Can't connect to payment gateway. Try again.");
                                                    progressAnimation.setVisibility(View.GONE);
                                                    progressAnimation.cancelAnimation();

                                                }
                                            }
                                            else if (paymentMode.equals("pgFupi")){
                                                try {
                                                    JSONObject json= response.getJSONObject("result");
                                                    JSONObject errorJson=null;
                                                    if(json.getString("status").equals("success")){
                                                        // On success the reply must also carry "poid" and
                                                        // "disabled"; both go to ConfirmFUPIActivity
                                                        // together with the submitted amount.
                                                        String poid = json.getString("poid");
                                                        Intent fupiIntent = new Intent(AddBalActivity.this,    ConfirmFUPIActivity.class);
                                                        fupiIntent.putExtra("poid", poid);
                                                        fupiIntent.putExtra("amount", amount);
                                                        fupiIntent.putExtra("disabled", json.getString("disabled"));
                                                        startActivity(fupiIntent);
                                                        // Finishing here leaves the rest of the flow to the
                                                        // next screen, and this activity receives no result
                                                        // from it.
                                                        AddBalActivity.this.finish();
                                                    }
                                                    else{
                                                        errorJson = json.getJSONObject("error");
                                                        String errorMsg = errorJson.getString("message");
                                                        statusText.setText(errorMsg);
                                                        progressAnimation.setVisibility(View.GONE);
                                                        progressAnimation.cancelAnimation();
                                                    }
                                                } catch (JSONException err) {
                                                    Snackbar.make(findViewById(R.id.addbalparent),"Error in adding balance.",Snackbar.LENGTH_LONG).show();
                                                    statusText.setText("Can't connect to payment gateway. Try again.");
                                                    progressAnimation.setVisibility(View.GONE);
                                                    progressAnimation.cancelAnimation();

                                                }
                                            }
                                            else{
                                                // Any other mode, such as "pgPaytm" or an unfamiliar
                                                // gateway id, is handed to startPaytmPayment.
                                                startPaytmPayment(response);
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Covers network failures, timeouts and non-success
                                            // HTTP status codes reported by Volley.
                                            progressAnimation.setVisibility(View.GONE);
                                            progressAnimation.cancelAnimation();
                                            Snackbar.make(findViewById(R.id.addbalparent),"Error in adding balance",Snackbar.LENGTH_LONG).show();
                                            statusText.setText("Can't connect to payment gateway. Try again.");
                                        }
                                    }) {

                                /** Passing some request headers* */
                                @Override
                                public Map<String, String> getHeaders() {
                                    // Only the Authorization header is set here; the JSON content
                                    // type comes from JsonObjectRequest itself.
                                    HashMap<String, String> headers = new HashMap<String, String>();
                                    headers.put("Authorization", "Bearer " + updatedToken);

                                    return headers;
                                }
                            };
                            // The arguments are the timeout in milliseconds, the retry count and
                            // the backoff multiplier. 300000 ms allows five minutes for a single
                            // attempt with no retries, so Volley never sends the order request
                            // twice.
                            request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0));
                            // Add the request to the RequestQueue.
                            requestQueue.add(request);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Runs when no ID token could be obtained; in that case no request is
                            // sent.
                            progressAnimation.setVisibility(View.GONE);
                            progressAnimation.cancelAnimation();
                            Snackbar.make(findViewById(R.id.addbalparent),"Error connecting. Try again.",Snackbar.LENGTH_LONG).show();
                            statusText.setText("Network error. Try again");
                        }
                    });

        }
    }

    /**
     * Reads result.status from the reply. On success it turns result.data into order parameters
     * and opens the Paytm payment UI; otherwise it shows result.error.message. Each callback below
     * either shows the final state or hides the progress animation.
     */
    public void startPaytmPayment(JSONObject jsonRes){
        Log.e("jsonRes",jsonRes.toString());
        HashMap<String, String> paramMap = new HashMap<String,String>();
        try {
            JSONObject json= jsonRes.getJSONObject("result");
            JSONObject errorJson=null;

            if(json.getString("status").equals("success")){
                // Every value in "data" becomes a string, so numeric fields keep their text form;
                // for example 120 becomes "120".
                paramMap = jsonToMapSafe(json.getJSONObject("data"));
            }
            else{
                errorJson = json.getJSONObject("error");
                String errorMsg = errorJson.getString("message");
                statusText.setText(errorMsg);
                progressAnimation.setVisibility(View.GONE);
                progressAnimation.cancelAnimation();
                return;
            }
            Log.e("HshMAP",paramMap.toString());

            // Added after the server's fields, so these two keys override any same-named keys the
            // server sent.
            paramMap.put("PAYMENT_MODE_ONLY", "YES");
            paramMap.put("PAYMENT_TYPE_ID", "UPI");
            PaytmOrder order = new PaytmOrder(paramMap);
            // Initialize the plugin
            paytmService.initialize(order,null);
            paytmService.startPaymentTransaction(this, false, true, new PaytmPaymentTransactionCallback() {
                /**
                 * Called when the user presses back and cancels the transaction.
                 *
                 */
                @Override
                public void onBackPressedCancelTransaction() {
                    // All failure callbacks share the same reset: a failure message and a hidden,
                    // cancelled animation.
                    statusText.setText("Payment failed. Try again.");
                    progressAnimation.setVisibility(View.GONE);
                    progressAnimation.cancelAnimation();
                    Log.e("PyPG-back","yes");
                }

                /**
                 * Called when an error occurs in the payment UI.
                 *
                 */
                @Override
                public void someUIErrorOccurred(String inErrorMessage) {
                    statusText.setText("Payment failed. Try again.");
                    progressAnimation.setVisibility(View.GONE);
                    progressAnimation.cancelAnimation();
                    Log.e("PaytmUIerr",inErrorMessage);

                }
                /**
                 * Called if an internet error occurs on initiating transaction.
                 *
                 */
                @Override
                public void networkNotAvailable() {
                    statusText.setText("Payment failed. Try again.");
                    progressAnimation.setVisibility(View.GONE);
                    progressAnimation.cancelAnimation();
                    Log.e("pypgnetwork","no");

                }
                /**
                 *  Called when the payment page fails to load.
                 *
                 */
                @Override
                public void onErrorLoadingWebPage(int inErrorCode, String inErrorMessage, String inFailingUrl) {
                    statusText.setText("Payment failed. Try again.");
                    progressAnimation.setVisibility(View.GONE);
                    progressAnimation.cancelAnimation();
                    Log.e("PyPG-pageerr",inErrorMessage);
                }
                /**
                 * Called when a transaction is cancelled by user.
                 *
                 */
                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    statusText.setText("Payment failed. Try again.");
                    progressAnimation.setVisibility(View.GONE);
                    progressAnimation.cancelAnimation();
                    Log.e("PyPG cancel","yes");
                }
                /**
                 * Called when client authentication fails.
                 *
                 */
                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    statusText.setText("Payment failed. Try again.");
                    progressAnimation.setVisibility(View.GONE);
                    progressAnimation.cancelAnimation();
                    Log.e("pypgAutherr","yes");                }

                @Override
                public void onTransactionResponse(Bundle inResponse) {
                    Log.e("ppgres",inResponse.toString());

                    // The SDK reports the outcome in the "STATUS" entry; a missing entry is
                    // treated like a failure.
                    final String status = inResponse.getString("STATUS");
                    if ( status!= null && status.equals("TXN_SUCCESS")) {
                        Bundle params = new Bundle();
                        params.putString("currency", "INR");
                        // amount holds the submitted text, so "250" gives a value of 250.0 in the
                        // purchase event.
                        params.putDouble("value", Double.parseDouble(amount));
                        mFirebaseAnalytics.logEvent("purchase",params);
                        statusText.setText("Payment successful.");
                        // The animation keeps playing past the waiting slice up to 0.476 and then
                        // stops, instead of being hidden as on failure.
                        progressAnimation.setMaxProgress(0.476f);
                        progressAnimation.loop(false);

                    }
                    else if (status != null && status.equals("PENDING")){
                        // A pending transaction gets the same finishing animation as success but
                        // logs no purchase event.
                        statusText.setText("We are processing your transaction. Check status in transaction history.");
                        progressAnimation.setMaxProgress(0.476f);
                        progressAnimation.loop(false);
                    }
                    else{
                        statusText.setText("Payment failed. Try again.");
                        progressAnimation.setVisibility(View.GONE);
                        progressAnimation.cancelAnimation();
                    }

                }
            });


        }
        catch (JSONException err) {
            // A missing "result", "status", "data" or "error" key ends here with the generic
            // failure message.
            Log.e("err",err.toString());
            statusText.setText("Payment failed. Try again.");
            progressAnimation.setVisibility(View.GONE);
            progressAnimation.cancelAnimation();

        }
    }

    // An easy way to convert JSON objects to Map<String, String> type collection.
    public static HashMap<String, String> jsonToMap(JSONObject json) throws JSONException
    {
        // Flattens only the top level, so nested objects or arrays are stored as their JSON text.
        HashMap<String, String> retMap = new HashMap<String, String> ();

        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext())
        {
            String key = keysItr.next();
            // Example: {"n":120,"o":{"k":1}} yields "n" → "120" and "o" → "{"k":1}".
            String value = json.get(key).toString();
            retMap.put(key, value);
        }
        return retMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the web payment activity
        if (requestCode == this.requestCode)
        {
            // Only RESULT_OK is inspected; any other result code leaves the status text and
            // animation as they were.
            if (resultCode == RESULT_OK)
            {
                final String result = data.getStringExtra("result");
                // The "result" extra is expected to be "success", "failed" or "cancelled"; any
                // other string matches no case and changes nothing.
                switch (result) {
                    case "success":
                        Bundle params = new Bundle();
                        params.putString("currency", "INR");
                        // Logs the same purchase event as the Paytm success path, with amount
                        // parsed as a double.
                        params.putDouble("value", Double.parseDouble(amount));
                        mFirebaseAnalytics.logEvent("purchase",params);
                        statusText.setText("Payment successful.");
                        progressAnimation.setMaxProgress(0.476f);
                        progressAnimation.loop(false);
                        break;
                    case "failed":
                        statusText.setText("Payment failed. Try again.");
                        progressAnimation.setVisibility(View.GONE);
                        progressAnimation.cancelAnimation();
                        break;
                    case "cancelled":
                        statusText.setText("Payment cancelled. Try again.");
                        progressAnimation.setVisibility(View.GONE);
                        progressAnimation.cancelAnimation();
                        break;

                }

            }
        }
    }




}
