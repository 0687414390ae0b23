/*
 * Runs a micro-ATM balance enquiry or cash withdrawal. The flow validates the form, asks a Cloud
 * Functions endpoint to initiate the transaction, launches the micro-ATM SDK screen with the
 * merchant details returned, then posts the SDK's result back for a status check and opens the
 * receipt. Control passes from submitTransaction through a Firebase ID token to
 * requestMatmInitiation and handleInitiateResponse, then onActivityResult, requestTxnStatus and
 * handleTxnResponse. The tabs set transactionCode and transactionType, the location callbacks fill
 * latitude, longitude and locationReady, and transactionId and mobileNumber carry across the SDK
 * round trip. One loadingDialog shows progress and errors for every step.
 */
package com.in.okayrecharge.activities.matm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.in.okayrecharge.R;
import com.in.okayrecharge.activities.ui.ReceiptActivity;
import com.in.okayrecharge.utils.AppUtils;
import com.in.okayrecharge.utils.EasyLocationProvider;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatmTxnActivity extends AppCompatActivity {

    /**
     * Single Volley queue, created in onCreate, that both the initiation and the status requests
     * go through.
     */
    RequestQueue requestQueue;
    String uiPrefix = "UI_";

    String clientKey = "YOUR_CLIENT_KEY";

    String cloudFunctionsUrl = "https://cloud-functions.example";
    String actionFunction = "UserDoAction_p";
    FirebaseAuth firebaseAuth;

    TextInputLayout amountLayout;
    TextInputLayout mobileLayout;
    TabLayout tabLayout;
    Button proceedButton;


    /**
     * SDK transaction type passed as the TYPE extra; kept in step with transactionCode by the tab
     * listener.
     */
    int transactionType = 4;
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    final int locationPermissionRequest = 4967;
    /**
     * Request code for the SDK screen, matched in onActivityResult to start the status check.
     */
    int microAtmRequestCode = 47554;

    /**
     * Server-side code of the chosen transaction: "BE" for tab 0, "CW" for the other tab; it also
     * decides whether the amount is read.
     */
    String transactionCode="BE";
    /**
     * Set from the initiation response and sent again as TXN_ID in the status request, so it must
     * survive recreation; see onSaveInstanceState.
     */
    String transactionId="";
    /**
     * Shared progress and error dialog for every step; it is built in onCreate and made cancelable
     * only when a step ends.
     */
    androidx.appcompat.app.AlertDialog loadingDialog;
    ProgressBar progressBar;
    TextView loadingText;

    String mobileNumber = "";

    /**
     * Empty until a location fix arrives; sent as strings in the initiation body.
     */
    String latitude = "";
    String longitude = "";

    private FusedLocationProviderClient fusedLocationClient;

    EasyLocationProvider locationProvider;

    /**
     * Set by either location path; submitTransaction refuses to proceed while it is false.
     */
    boolean locationReady;
    private final int locationSettingsRequest = 2445;
    /**
     * Guards against building a second location provider, and tells onDestroy whether there is one
     * to remove.
     */
    boolean locationUpdatesStarted = false;

    /**
     * Validates location, amount and mobile in that order, collecting the request body. Each
     * failing check overwrites errorMsg, so only the last failure is shown: with both a bad amount
     * and a bad mobile number, the mobile message wins. Only when all checks pass is an ID token
     * fetched and the body handed to requestMatmInitiation.
     */
    private void submitTransaction(View view) {
        // The dialog is shown before its views are looked up, because an AlertDialog's content
        // views exist only once it has been shown.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        progressBar = loadingDialog.findViewById(R.id.loading);
        loadingText = loadingDialog.findViewById(R.id.loading_txt);

        mobileNumber = mobileLayout.getEditText().getText().toString();

        HashMap<String, String> body = new HashMap<>();
        boolean error = false;
        String errorMsg = "";

        if (!locationReady) {
            // Asks again, e.g. after the permission was granted in the system settings.
            if (!locationUpdatesStarted) requestLocation();
            error = true;
            errorMsg = "Location is not available yet. Try again.";
        }

        // The amount is read only for a cash withdrawal. Commas added by the amount formatter are
        // stripped first, so "1,500" becomes "1500" and passes, while "", "15.5" or "-3" fail. A
        // balance enquiry always sends "0".
        if (transactionCode.equals("CW")) {
            String amount = amountLayout.getEditText().getText().toString().replaceAll(",", "");
            if (amount.matches("^\\d+$")) {
                body.put("amount", amount);
            } else {
                error = true;
                errorMsg = "Enter correct amount";
            }
        } else {
            body.put("amount", "0");
        }



        // Accepts exactly ten digits starting with 6, 7, 8 or 9. For example, "9876543210" passes,
        // but "5876543210" and the nine-digit "987654321" fail.
        if (!mobileNumber.matches("^[6789]\\d{9}$")) {
            error = true;
            errorMsg = "Enter correct Mobile number";
        }




        if (!error) {
            body.put("txnType", transactionCode);
            body.put("mobile", mobileNumber);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setText("Processing ...");

            // With forceRefresh false, Firebase returns the cached ID token unless it has expired.
            // The dialog stays non-cancelable until one of the listeners reports back.
            firebaseAuth.getCurrentUser().getIdToken(false)
                    .addOnSuccessListener((GetTokenResult tokenResult) -> {
                        requestMatmInitiation(body, tokenResult);
                    })
                    .addOnFailureListener(e -> {
                        onAuthError(e);
                    });
        } else {
            // Leaves the dialog open with the message and lets the user dismiss it and press
            // proceed again.
            loadingText.setText(errorMsg);
            loadingDialog.setCancelable(true);
        }
    }
    /**
     * Adds the action name and location to the validated body and wraps it as {"data": {...}} for
     * a POST to the action function. The token is copied into a final local so the anonymous
     * request subclass can put it in the Authorization header.
     */
    private void requestMatmInitiation(HashMap<String, String> body, GetTokenResult result) {
        final String tokenFinal = result.getToken();

        body.put("okrcaction", "matmSDKinitiate");
        body.put("locLat", latitude);
        body.put("locLon", longitude);

        HashMap<String, HashMap<String, String>> bodyMap = new HashMap<>();
        bodyMap.put("data", body);

        JsonObjectRequest requestInitiate = new JsonObjectRequest(Request.Method.POST,
                cloudFunctionsUrl + "/" + actionFunction,
                new JSONObject(bodyMap),
                this::handleInitiateResponse,
                this::showInitiateError
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + tokenFinal);
                return params;
            }
        };
        // A five-minute timeout with zero retries, so the initiation is sent once and is not
        // repeated by Volley on a slow reply.
        requestInitiate.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0.0F));
        requestQueue.add(requestInitiate);
    }

    /**
     * Expects {"result": {"status": boolean, "message": ..., "data": {...}}}. On true status the
     * merchant fields from data are copied into the SDK intent, and transactionId is kept for the
     * later status call. Any missing key makes getString or getJSONObject throw JSONException,
     * which ends in "Invalid response."
     */
    private void handleInitiateResponse(JSONObject response){
        progressBar.setVisibility(View.GONE);

        // The response carries merchant credentials, so it is not logged in full
        Log.e("Response", "Initiate response received");

        try {
            JSONObject result = response.getJSONObject("result");
            boolean status = result.getBoolean("status");
            String message = result.getString("message");

            if (status) {
                JSONObject data = result.getJSONObject("data");
                Intent intent = new Intent(getApplicationContext(), com.fingpay.microatmsdk.MicroAtmLoginScreen.class);
                intent.putExtra("MERCHANT_USERID", data.getString("MerchantId"));
                intent.putExtra("MERCHANT_PASSWORD", data.getString("Password"));
                intent.putExtra("AMOUNT", data.getString("Amount"));
                intent.putExtra("REMARKS", data.getString("Remarks"));
                intent.putExtra("MOBILE_NUMBER", data.getString("Mobile"));
                intent.putExtra("AMOUNT_EDITABLE", false);
                transactionId = data.getString("TransactionId");
                Log.e("psTXN_ID", "psTXN_ID : " + transactionId);
                intent.putExtra("TXN_ID", data.getString("TransactionId"));
                intent.putExtra("SUPER_MERCHANTID", data.getString("SupermerchantId"));
                intent.putExtra("IMEI", "null");
                intent.putExtra("LATITUDE", Double.valueOf(data.getString("Latitude")));
                intent.putExtra("LONGITUDE", Double.valueOf(data.getString("Longitude")));
                intent.putExtra("TYPE", transactionType); // 4 for balance enquiry, 2 for cash withdrawal
                intent.putExtra("MICROATM_MANUFACTURER", 1);

                // Dismissed before the SDK screen opens; onActivityResult shows it again for the
                // status check.
                loadingDialog.dismiss();
                startActivityForResult(intent, microAtmRequestCode);
            } else {
                loadingDialog.setCancelable(true);
                loadingText.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.setCancelable(true);
            loadingText.setText("Invalid response.");
        }
    }
    /**
     * Maps the Volley error subclass to a user message, with a generic fallback for other types.
     * ClientError is tested before ServerError because in Volley it is a subclass of ServerError,
     * so a 4xx reply gets its own message.
     */
    private void showInitiateError(VolleyError error){
        progressBar.setVisibility(View.GONE);

        String message = "Request error. Check transaction history.";
        if (error instanceof NetworkError) {
            message = "No network connection. Check your internet.";
        } else if (error instanceof ClientError) {
            message = "Error in request connection.";
        } else if (error instanceof ServerError) {
            message = "Server error.";
        } else if (error instanceof AuthFailureError) {
            message = "Authentication failed, try again.";
        } else if (error instanceof ParseError) {
            message = "Error in parsing. Contact support.";
        } else if (error instanceof TimeoutError) {
            message = "Connection timed out. Check transaction history.";
        }

        loadingDialog.setCancelable(true);
        loadingText.setText(message);
        Log.e("Error-volley", error.toString());
    }
    /**
     * Token retrieval failed before any request was sent, so only the dialog is released.
     */
    private void onAuthError(Exception e){
        loadingDialog.setCancelable(true);
        loadingText.setText("Auth error, try again.");
    }

    /**
     * Same POST shape and header as the initiation, but the body already holds the action and the
     * SDK's result fields from onActivityResult, and no location is added.
     */
    private void requestTxnStatus(HashMap<String, String> body, GetTokenResult result) {
        final String tokenFinal = result.getToken();

        HashMap<String, HashMap<String, String>> bodyMap = new HashMap<>();
        bodyMap.put("data", body);

        JsonObjectRequest statusRequest = new JsonObjectRequest(Request.Method.POST,
                cloudFunctionsUrl + "/" + actionFunction,
                new JSONObject(bodyMap),
                this::handleTxnResponse,
                this::showStatusError
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + tokenFinal);
                return params;
            }
        };
        statusRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0.0F));
        requestQueue.add(statusRequest);
    }
    /**
     * Unlike the initiation reply, status here is read as a string and must equal "success"; any
     * other value, for example "failed", shows the server's message. On success the data object is
     * passed to ReceiptActivity as JSON text.
     */
    private void handleTxnResponse(JSONObject response){
        progressBar.setVisibility(View.GONE);

        Log.e("Response", response.toString());

        try {
            JSONObject result = response.getJSONObject("result");
            String status = result.getString("status");
            String message = result.getString("message");

            if (status.equals("success")) {
                JSONObject data = result.getJSONObject("data");

                Intent intent = new Intent(MatmTxnActivity.this, ReceiptActivity.class);
                intent.putExtra("valueJson", data.toString());

                loadingDialog.dismiss();
                startActivity(intent);
                // Finishing removes this screen, so going back from the receipt does not return to
                // a completed transaction.
                finish();
            } else
            {
                loadingDialog.setCancelable(true);
                loadingText.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.setCancelable(true);
            loadingText.setText("Invalid response.");
        }

    }
    /**
     * Same error-to-message mapping as showInitiateError, applied to the status request.
     */
    private void showStatusError(VolleyError error){
        progressBar.setVisibility(View.GONE);

        String message = "Request error. Check transaction history.";
        if (error instanceof NetworkError) {
            message = "No network connection. Check your internet.";
        } else if (error instanceof ClientError) {
            message = "Error in request connection.";
        } else if (error instanceof ServerError) {
            message = "Server error.";
        } else if (error instanceof AuthFailureError) {
            message = "Authentication failed, try again.";
        } else if (error instanceof ParseError) {
            message = "Error in parsing. Contact support.";
        } else if (error instanceof TimeoutError) {
            message = "Connection timed out. Check transaction history.";
        }

        loadingDialog.setCancelable(true);
        loadingText.setText(message);
        Log.e("Error-volley", error.toString());
    }
    /**
     * Token retrieval for the status check failed, so no status request was sent.
     */
    private void onStatusAuthError(Exception e){
        loadingDialog.setCancelable(true);
        loadingText.setText("Auth error, try again.");
    }


    /**
     * With the permission held, it reads the last known location. Otherwise it prompts, and a
     * grant comes back through onRequestPermissionsResult, which calls this method again.
     */
    private void requestLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted: read the last known location
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, this::handleLocation);
        } else {
            // Answered asynchronously in onRequestPermissionsResult under
            // locationPermissionRequest.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    locationPermissionRequest);
        }
    }

    /**
     * Fallback when no last known location exists. It asks for a single high-accuracy update, and
     * any location-settings resolution returns to onActivityResult under locationSettingsRequest.
     */
    private void startLocationUpdates() {
        locationUpdatesStarted = true;

        locationProvider = new EasyLocationProvider.Builder(this)
                .setInterval(1000L)
                .setFastestInterval(2000)
                .setNumUpdates(1)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setRequestCode(locationSettingsRequest)
                .setListener(new EasyLocationProvider.LocationListener() {
                    @Override
                    public void onLocationUpdated(double latitude, double longitude) {
                        MatmTxnActivity.this.latitude = String.valueOf(latitude);
                        MatmTxnActivity.this.longitude = String.valueOf(longitude);
                        locationReady = true;
                        Log.e("EasyLocationProvider", "onLocationUpdated:: Latitude: " + latitude + " Longitude: " + longitude);

                        // One fix is enough, so the provider is stopped and unregistered at once,
                        // as in onDestroy.
                        locationProvider.removeLocationUpdates();
                        getLifecycle().removeObserver(locationProvider);
                    }

                    @Override
                    public void onGoogleApiClient(com.google.android.gms.common.api.GoogleApiClient googleApiClient, String message) {
                        Log.e("EasyLocationProvider", "onGoogleAPIClient: " + message);
                    }

                    @Override
                    public void onLocationUpdateRemoved() {
                        Log.e("EasyLocationProvider", "onLocationUpdateRemoved");
                    }
                })
                .build();
        // Registered as a lifecycle observer; the listener or onDestroy removes it again.
        getLifecycle().addObserver(locationProvider);
    }

    /**
     * A null last location, as when none is cached, switches to active updates instead of leaving
     * locationReady false.
     */
    private void handleLocation(Location location) {
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());

            locationReady = true;

            Log.e("latLon", latitude + "; " + longitude);
        } else {
            Log.e("latLon", "location == null");
            startLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == locationPermissionRequest) {
            // Only the first result is checked, since a single permission was requested.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // permission was granted, read the location
                requestLocation();
            } else {
                // permission denied: show alert dialog navigating to Settings

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Location permission is required for doing banking transactions. " +
                        "You can also allow on location permission from system settings.");
                // Not cancelable, so the user has to choose settings or cancel.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Show settings",
                        (dialog, which) -> openPermissionSettings(dialog, which));
                builder.setNegativeButton(
                        "Cancel",
                        (dialog, which) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
                Toast.makeText(this, "Location permission is required for working" +
                        " with banking servers! You can also enable permission from the setting.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the app's details page, where the permission can be granted, then closes the prompt.
     */
    private void openPermissionSettings(DialogInterface dialog, int which) {
        AppUtils.openAppDetailsSettings(this);
        dialog.cancel();
    }

    /**
     * Opens the device location settings, then closes the prompt.
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        AppUtils.openLocationSettings(this);
        dialog.cancel();
    }

    /**
     * Handles two request codes. A result from the SDK screen starts the status check, and a
     * declined location-settings resolution stops location updates and offers the settings page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "RQ" + requestCode);
        Log.e("Result code", String.valueOf(resultCode));

        if (requestCode == microAtmRequestCode) {
            // Dismissed before the SDK was launched, so it is shown again for the status check.
            // The views are looked up again, as a recreated activity has a new dialog.
            loadingDialog.show();
            progressBar = loadingDialog.findViewById(R.id.loading);
            loadingText = loadingDialog.findViewById(R.id.loading_txt);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setText("Getting status ...");

            // Only an OK result with data leads to a status request. A cancel or a missing intent
            // shows "Transaction aborted." and sends nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Log.e("onActivityResult", data.getExtras().toString());

                Bundle bundle = data.getExtras();
                HashMap<String, String> body = new HashMap<>();

                // Every SDK extra is sent as a string, with null values written as the text
                // "null".
                body.put("okrctype", transactionCode);
                body.put("okrcmobile", mobileNumber);
                body.put("okrcaction", "matmSDKtxn");

                // Forward every result extra of the SDK to the status request
                for (Object key : bundle.keySet()) {
                    Log.e(key.toString(),
                            "msg: " + (bundle.get(key.toString()) == null ? "null" : bundle.get(key.toString()).toString()));

                    body.put(key.toString(),
                            bundle.get(key.toString()) == null ? "null" : bundle.get(key.toString()).toString());
                }

                // Put after the loop so the stored transactionId replaces any TXN_ID extra the SDK
                // returned.
                body.put("TXN_ID", transactionId);

                firebaseAuth.getCurrentUser().getIdToken(false)
                        .addOnSuccessListener((GetTokenResult tokenResult) -> {
                            requestTxnStatus(body, tokenResult);
                        })
                        .addOnFailureListener(e -> {
                            onStatusAuthError(e);
                        });
            } else {
                loadingDialog.setCancelable(true);
                progressBar.setVisibility(View.GONE);
                loadingText.setText("Transaction aborted.");

            }
        } else {
            if (requestCode == locationSettingsRequest) {
                // The user declined to turn location on, so the pending provider is stopped before
                // the prompt is shown.
                if (resultCode != Activity.RESULT_OK) {
                    locationProvider.removeLocationUpdates();
                    getLifecycle().removeObserver(locationProvider);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Location needs to be turned on for doing banking transactions. " +
                            "You can also turn on location from system settings.");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "Show settings",
                            (dialog, which) -> openLocationSettings(dialog, which));
                    builder.setNegativeButton(
                            "Cancel",
                            (dialog, which) -> dialog.cancel());
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wires the tabs, the amount formatter and the proceed button, creates the loading dialog, and
     * starts the location lookup. Saved state is read back first, because the SDK result can
     * arrive in a recreated activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matm_txn);
        // The SDK screen's result can reach a recreated activity, which needs these two back.
        if (savedInstanceState != null) {
            transactionId = savedInstanceState.getString("transactionId");
            mobileNumber = savedInstanceState.getString("mobileNumber");
        }

        setTitle("mATM transaction");
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        requestQueue = Volley.newRequestQueue(this);

        amountLayout = findViewById(R.id.textLayAmount);
        mobileLayout = findViewById(R.id.textLayMobile);

        tabLayout = findViewById(R.id.tablay);

        HashMap<String, String> body = new HashMap<>();
        body.put("data", "");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                cloudFunctionsUrl + "/" + actionFunction,
                new JSONObject(body),
                null,
                null
        );
        requestQueue.add(request);


        // Tab 0 is balance enquiry with the amount field hidden. Any other tab is cash withdrawal
        // with the amount shown and required.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition()==0){
                    transactionCode = "BE";
                    transactionType = 4;
                    amountLayout.setVisibility(android.view.View.GONE);
                } else {
                    transactionCode = "CW";
                    transactionType = 2;
                    amountLayout.setVisibility(android.view.View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


        proceedButton = findViewById(R.id.proceedBtn);

        final EditText amount_et = findViewById(R.id.amountEt);

        amount_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below would call this watcher again, so it is detached during the
                // rewrite and attached again at the end.
                amount_et.removeTextChangedListener(this);

                try {
                    String originalString = s.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Re-groups the digits; typing "1234567" becomes "1,234,567". An empty field
                    // or any non-digit makes parseLong throw, and the text is then left as typed.
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    amount_et.setText(formattedString);
                    // Moves the cursor to the end, since setText would otherwise reset it.
                    amount_et.setSelection(amount_et.getText().length());
                } catch (Exception nfe) {
                    nfe.printStackTrace();
                }

                amount_et.addTextChangedListener(this);
            }
        });

        // Built before the click listener is set, so submitTransaction always finds a dialog to
        // show.
        loadingDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(R.layout.dialog_w_loading_text)
                .create();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Started at launch, so a fix is likely ready by the time proceed is pressed.
        requestLocation();
        firebaseAuth = FirebaseAuth.getInstance();

        proceedButton.setOnClickListener(this::submitTransaction);
    }

    /**
     * Saves the two values that onCreate restores and that the status request after the SDK result
     * needs.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("transactionId", transactionId);
        outState.putString("mobileNumber", mobileNumber);
    }

    @Override
    protected void onDestroy() {
        // The provider exists only if startLocationUpdates ran, so this flag guards against a null
        // provider.
        if (locationUpdatesStarted) {
            locationProvider.removeLocationUpdates();
            getLifecycle().removeObserver(locationProvider);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back button.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    }
