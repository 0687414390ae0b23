/*
 * Runs a fingerprint-authenticated banking screen. The user picks a tab (balance, statement or
 * withdrawal), enters an Aadhaar number, mobile number and amount, and picks a bank and a capture
 * device. On submit the code validates the form and starts an external capture app. It reads that
 * app's XML reply, fetches a Firebase ID token and posts the request to a backend, then opens a
 * receipt on success. State is shared through fields: requestParams is filled in onSubmit, gets
 * "fp" in handleFingerprintResult and is sent by submitTransaction. progressBar and statusText are
 * looked up in onSubmit and reused by every later callback. Location is fetched at startup, and a
 * known fix is required before submit.
 */
package com.in.okayrecharge.activities.aeps;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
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
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.in.okayrecharge.R;
import com.in.okayrecharge.activities.ui.ReceiptActivity;
import com.in.okayrecharge.databinding.AepsTxnBinding;
import com.in.okayrecharge.dialogs.OperatorListDialog;
import com.in.okayrecharge.utils.AadhaarValidator;
import com.in.okayrecharge.utils.AppUtils;
import com.in.okayrecharge.utils.EasyLocationProvider;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Both the bank picker and the device picker report back through the one OperatorSelectListener
 * callback, and the dialog title tells them apart.
 */
public class AepsTxnActivity extends AppCompatActivity  implements OperatorListDialog.OperatorSelectListener {

    /**
     * Maps each device label shown in the device picker to the package of its capture service app.
     * Keys must match the label arrays in showDeviceDialog and showDeviceDialogFromIcon exactly,
     * or the lookup returns null.
     */
    private static final Map<String, String> devicePackages = new HashMap<String, String>() {{
        put("Mantra", "com.mantra.rdservice");
        put("Morpho", "com.scl.rdservice");
        put("Secugen", "com.secugen.rdservice");
        put("Precision", "com.precision.pb510.rdservice");
        put("Evolute", "com.evolute.rdservice");
        put("Startek", "com.acpl.registersdk");
        put("Tatvik", "com.tatvik.bio.tmf20");
        put("Next", "com.nextbiometrics.onetouchrdservice");
        put("Aratek", "co.aratek.asix_gms.rdservice");
        put("3M Cogent", "com.rd.gemalto.com.rdserviceapp");
    }};

    private AepsTxnBinding binding;
    private FirebaseAuth auth;
    EasyLocationProvider locationProvider;
    SharedPreferences prefs;
    TextView statusText;
    ProgressBar progressBar;
    String lastMessage = "";

    String apiKey = "YOUR_API_KEY";
    /**
     * baseUrl + "/" + actionPath forms the one endpoint used by both the startup ping and the
     * transaction POST.
     */
    String baseUrl = "https://functions.example";
    String actionPath = "UserDoAction_p";

    RequestQueue requestQueue;
    /**
     * A single dialog is reused for validation errors, capture progress and server messages. It is
     * made non-cancelable while work is in flight and set back to cancelable on each end state.
     */
    androidx.appcompat.app.AlertDialog progressDialog;


    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Request code matched in onRequestPermissionsResult for the fine-location prompt.
     */
    private final int locationPermissionRequest = 4115;

    /**
     * txnType starts as "BE" to match tab 0, so a fresh screen submits a balance check without any
     * tab click. devicePackage stays null until a device is chosen or restored from preferences.
     */
    String bankName = "", bankIin = "", devicePackage = null, deviceName = "", txnType = "BE";
    String bankDialogTitle = "Search bank", deviceDialogTitle = "Search device";
    /**
     * Coordinates are kept as strings and stay empty until either location path stores a fix. They
     * are sent as "locLat"/"locLon".
     */
    String latitude = "", longitude = "";
    /**
     * Collects the outgoing fields across onSubmit and handleFingerprintResult. The map is reused
     * between attempts, so each submit overwrites the same keys.
     */
    HashMap<Object, Object> requestParams = new HashMap<>();
    /**
     * Set by onLocationReceived or the update listener. onSubmit refuses to proceed while this is
     * false.
     */
    boolean locationAvailable = false;
    /**
     * Passed to EasyLocationProvider as its request code. onActivityResult treats a non-OK result
     * with this code as the user declining to turn location on.
     */
    private final int locationSettingsRequest = 2445;
    /**
     * True only once startLocationUpdates has built locationProvider. onDestroy checks it so it
     * never touches a provider that was not created.
     */
    boolean locationTracking = false;


    /**
     * The title string chooses which selection is being reported. A bank pick stores the name and
     * looks up its IIN through AppUtils.getBankCode. A device pick resolves the package and saves
     * the name under "fp-device" so onCreate can restore it next time.
     */
    @Override
    public void onOperatorSelected(String title, String selected, int index) {
        if (title.equals(bankDialogTitle)) {
            bankName = selected;
            bankIin = AppUtils.getBankCode(selected);
            binding.bankDropdown.setText(selected);
        } else if (title.equals(deviceDialogTitle)) {
            deviceName = selected;
            binding.deviceDropdown.setText(selected);
            // A name missing from devicePackages leaves devicePackage null, which also skips the
            // install check in onSubmit.
            devicePackage = devicePackages.get(selected);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("fp-device", selected);
            editor.apply();
        }
    }

    /**
     * Routes request code 7000 (capture started in launchRdService) and the location-settings
     * code. Only an OK result for 7000 goes on to parsing; every non-OK result falls to the
     * branches below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentResponse) {
        super.onActivityResult(requestCode, resultCode, intentResponse);
        Log.e("aepsactivity", "onActivityResult: " + requestCode + ", " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7000) {
                handleFingerprintResult(intentResponse);
            }
        } else {
            if (requestCode == locationSettingsRequest) {
                // Stops the provider and detaches it from the lifecycle before offering system
                // settings, so it does not keep requesting updates.
                locationProvider.removeLocationUpdates();
                getLifecycle().removeObserver(locationProvider);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Location needs to be turned on for doing banking transactions. You can also turn on location from system settings.");
                builder.setCancelable(false);
                builder.setPositiveButton("Show settings", (dialog, which) -> openLocationSettings(dialog, which));
                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                builder.create().show();
            } else if (requestCode == 7000) {
                // Capture was cancelled or failed, so the dialog that onSubmit opened is closed
                // here.
                progressDialog.dismiss();
                Toast.makeText(this, "Fingerprint capture failed!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * requestLocation runs early so a fix can arrive while the user is still filling in the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AepsTxnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("AePS transaction");
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        requestLocation();
        auth = FirebaseAuth.getInstance();

        binding.aadhaarInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is detached because setText below would fire afterTextChanged again
                // and recurse. It is re-attached after formatting.
                binding.aadhaarInput.removeTextChangedListener(this);

                // Groups the Aadhaar digits in blocks of four, separated by '-'
                String grouped;
                try {
                    String str = s.toString();
                    // Existing dashes are stripped so grouping is always recomputed from the bare
                    // digits.
                    if (str.contains("-")) str = str.replaceAll("-", "");
                    StringBuilder builder = new StringBuilder();

                    grouped = str.substring(0, Math.min(str.length(), 4));
                    builder.append(grouped);
                    // The total block count is (len-1)/4+1, so the loop appends the blocks after
                    // the first. Example: 12 digits gives 11/4+1 = 3 blocks, so i runs 1..2 and
                    // yields "1234-5678-9012". 5 digits gives 2 blocks, "1234-5". 4 digits gives
                    // 1, so no dash. Empty text gives (-1)/4+1 = 1 under Java truncation, so the
                    // loop is skipped.
                    for (int i = 1; i < (str.length() - 1) / 4 + 1; i++) {
                        Log.e("i", "" + i);
                        builder.append('-');
                        builder.append(str.substring(i * 4, Math.min(4 * (i + 1), str.length())));
                    }
                    grouped = builder.toString();
                    binding.aadhaarInput.setText(grouped);
                    // setText resets the selection, so the cursor is moved back to the end for
                    // further typing.
                    binding.aadhaarInput.setSelection(binding.aadhaarInput.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("nfe", e.toString());
                }
                binding.aadhaarInput.addTextChangedListener(this);
            }
        });

        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached for the same reason as the Aadhaar watcher: setText would otherwise
                // re-enter this method.
                binding.amountInput.removeTextChangedListener(this);

                // Formats the amount with thousands separators
                String grouped;
                try {
                    String str = s.toString();
                    if (str.contains(",")) str = str.replaceAll(",", "");
                    // parseLong throws on empty text, stray characters or values beyond the long
                    // range. The catch then leaves the text as typed. Example: "1234567" is
                    // reformatted as "1,234,567".
                    long parsed = Long.parseLong(str);
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    grouped = formatter.format(parsed);
                    binding.amountInput.setText(grouped);
                    binding.amountInput.setSelection(binding.amountInput.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.amountInput.addTextChangedListener(this);
            }
        });


        // Tab positions map to the txnType codes sent to the server. The amount field is only
        // shown for "CW", and onSubmit only validates the amount for "CW".
        binding.tabLayout.addOnTabSelectedListener(new com.google.android.material.tabs.TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        txnType = "BE";
                        binding.proceedButton.setText("Scan to check balance");
                        binding.amountLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        txnType = "MS";
                        binding.proceedButton.setText("Scan to check statement");
                        binding.amountLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        txnType = "CW";
                        binding.proceedButton.setText("Scan to withdraw");
                        binding.amountLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }
        });

        // Instantiate the RequestQueue.
        requestQueue = Volley.newRequestQueue(this);

        // The ping body is {"data":""}, posted to the same endpoint as real transactions.
        JSONObject pingBody = new JSONObject(new HashMap<String, String>() {{
            put("data", "");
        }});

        // Just ping the server; no need to handle the response
        JsonObjectRequest pingRequest = new JsonObjectRequest(Request.Method.POST, baseUrl + "/" + actionPath,
                pingBody, null, null);

        requestQueue.add(pingRequest);

        // The dialog's inner views only exist after show(), which is why onSubmit calls
        // findViewById after showing it.
        progressDialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(R.layout.dialog_w_loading_text).create();

        binding.proceedButton.setOnClickListener(this::onSubmit);

        // Activity-private preferences; pairs with the "fp-device" write in onOperatorSelected.
        prefs = getPreferences(MODE_PRIVATE);
        String savedDevice = prefs.getString("fp-device", null);
        Log.e("tag", "savedDevice: " + savedDevice);
        if (savedDevice != null) {
            deviceName = savedDevice;
            binding.deviceDropdown.setText(savedDevice);
            devicePackage = devicePackages.get(deviceName);
        }

        // Removing the key listener stops typing into the dropdown fields, so values only come
        // from the pickers. Tapping the field or its end icon opens the same dialog.
        binding.bankDropdown.setKeyListener(null);
        binding.bankLayout.setEndIconOnClickListener(this::showBankDialogFromIcon);
        binding.bankDropdown.setOnClickListener(this::showBankDialog);

        binding.deviceDropdown.setKeyListener(null);
        binding.deviceLayout.setEndIconOnClickListener(this::showDeviceDialogFromIcon);
        binding.deviceDropdown.setOnClickListener(this::showDeviceDialog);
    }

    @Override
    protected void onDestroy() {
        // locationProvider is only non-null after startLocationUpdates, which this flag records.
        if (locationTracking) {
            locationProvider.removeLocationUpdates();
            getLifecycle().removeObserver(locationProvider);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant, requestLocation runs again and now reads the last location. An empty
        // grantResults, as from an interrupted prompt, is treated as a denial and leads to the
        // dialog that opens app settings.
        if (requestCode == locationPermissionRequest) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(AepsTxnActivity.this);
                builder.setMessage("Location permission is required for doing banking transactions. You can also allow on location permission from system settings.");
                builder.setCancelable(false);
                builder.setPositiveButton("Show settings", (dialog, which) -> openPermissionSettings(dialog, which));
                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                builder.create().show();

                Toast.makeText(AepsTxnActivity.this, "Location permission is required for working with banking servers! You can also enable permission from the setting.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openPermissionSettings(DialogInterface dialog, int which) {
        AppUtils.openAppDetailsSettings(this);
        dialog.cancel();
    }

    /**
     * Reads the capture app's PID_DATA XML and stores it raw under "fp" whatever the outcome. It
     * then scans for the Resp element's errCode and errInfo. Only errCode "0" continues: it
     * fetches the current user's ID token (false means a cached token is used unless it has
     * expired) and hands it to submitTransaction, with token failure going to showRetryError.
     * Relies on progressBar and statusText having been set in onSubmit.
     */
    private void handleFingerprintResult(Intent intentResponse) {
        Bundle extras = null;
        if (intentResponse != null) {
            extras = intentResponse.getExtras();
        }
        if (extras != null) {
            String pidData = extras.getString("PID_DATA", "");
            requestParams.put("fp", pidData);
            // errCode starts empty, so a reply with no Resp element counts as a failure with the
            // default errInfo.
            String errCode = "";
            String errInfo = "Capture failed.";
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(pidData));
                // The whole document is walked; if several Resp elements appear, the last one's
                // values win.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Resp")) {
                        errCode = parser.getAttributeValue(null, "errCode");
                        errInfo = parser.getAttributeValue(null, "errInfo");
                        Log.e("TAG", "Error Code: " + errCode + "; errInfo: " + errInfo);
                    }
                }
                if (errCode.equals("0")) {
                    statusText.setText("Capture success. Transaction in progress ...");
                    auth.getCurrentUser().getIdToken(false)
                            .addOnSuccessListener(this::submitTransaction)
                            .addOnFailureListener(this::showRetryError);
                } else {
                    progressBar.setVisibility(View.GONE);
                    statusText.setText("Capture failed : " + errInfo);
                    progressDialog.setCancelable(true);
                }
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                statusText.setText("Fingerprint capture failed.");
                progressDialog.setCancelable(true);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            statusText.setText("Fingerprint capture failed.");
            progressDialog.setCancelable(true);
        }
    }

    /**
     * Uses the standard fingerprint CAPTURE action, pinned by setPackage to the chosen device's
     * app, with the PidOptions XML as an extra. Request code 7000 is what onActivityResult matches
     * on.
     */
    private void launchRdService(String devicePackage, String pidOptions) {
        Log.e("TAG", "RDSERVICE BEFORE CAPTURE: pid_options: " + pidOptions);
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.setPackage(devicePackage);
        intent.putExtra("PID_OPTIONS", pidOptions);
        startActivityForResult(intent, 7000);
    }

    /**
     * With permission granted, the cached last location is read. Otherwise the system prompt is
     * shown and the answer returns through onRequestPermissionsResult, which calls back here.
     */
    private void requestLocation() {
        if (ContextCompat.checkSelfPermission(AepsTxnActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(AepsTxnActivity.this, this::onLocationReceived);
        } else {
            ActivityCompat.requestPermissions(AepsTxnActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    locationPermissionRequest);
        }
    }

    /**
     * Fallback used when no last location is cached. The built provider is attached as a lifecycle
     * observer. The listener keeps only the first fix and then detaches, so tracking is one-shot.
     */
    private void startLocationUpdates() {
        locationTracking = true;
        locationProvider = new EasyLocationProvider.Builder(this)
                .setInterval(1000L)
                .setFastestInterval(2000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setSmallestDisplacement(100)
                .setRequestCode(locationSettingsRequest)
                .setListener(new EasyLocationProvider.LocationListener() {

                    @Override
                    public void onLocationUpdated(double lat, double lng) {
                        latitude = String.valueOf(lat);
                        longitude = String.valueOf(lng);
                        locationAvailable = true;
                        Log.e("EasyLocationProvider", "onLocationUpdated:: Latitude: " + lat
                                + " Longitude: " + lng);
                        // Removing updates and the observer right after the first fix makes this a
                        // single reading rather than continuous tracking.
                        locationProvider.removeLocationUpdates();
                        getLifecycle().removeObserver(locationProvider);
                    }

                    @Override
                    public void onGoogleApiClient(GoogleApiClient googleApiClient, String message) {
                        Log.e("EasyLocationProvider", "onGoogleAPIClient: " + message);

                    }

                    @Override
                    public void onLocationUpdateRemoved() {
                        Log.e("EasyLocationProvider", "onLocationUpdateRemoved");
                    }
                })
                .build();
        getLifecycle().addObserver(locationProvider);
    }

    /**
     * A null last location, such as when no fix has been cached yet, switches to active updates
     * through startLocationUpdates.
     */
    private void onLocationReceived(Location location) {
        // Got last known location. In some rare situations this can be null.
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            locationAvailable = true;
            Log.e("latLon", latitude + "; " + longitude);
        } else {
            Log.e("latLon", "location == null");
            startLocationUpdates();
        }
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        AppUtils.openLocationSettings(this);
        dialog.cancel();
    }

    /**
     * Expects {"result":{"status":...}} with "data" on success and "message" otherwise. On success
     * the data object is passed as the JSON string "valueJson" to ReceiptActivity, and finish()
     * keeps Back from returning to the filled form. Any missing key raises JSONException and shows
     * "Invalid response.".
     */
    private void handleResponse(JSONObject response) {
        progressBar.setVisibility(View.GONE);
        Log.e("Response", response.toString());
        try {
            JSONObject result = response.getJSONObject("result");
            if (result.getString("status").equals("success")) {
                progressDialog.dismiss();
                Intent intent = new Intent(this, ReceiptActivity.class);
                JSONObject txnData = result.getJSONObject("data");
                intent.putExtra("valueJson", txnData.toString());
                startActivity(intent);
                finish();
            } else {
                String message = result.getString("message");
                progressDialog.setCancelable(true);
                statusText.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.setCancelable(true);
            statusText.setText("Invalid response.");
        }
    }

    /**
     * Each message matches one Volley error type. ClientError is a subclass of ServerError in
     * Volley, so it must be tested before ServerError to get its own message.
     */
    private void handleVolleyError(VolleyError error) {
        String message;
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
            // For timeouts and unknown errors the server may still have processed the request,
            // hence the pointer to transaction history.
            message = "Connection timed out. Check transaction history.";
        } else {
            message = "Request error. Check transaction history.";
        }
        progressDialog.setCancelable(true);
        progressBar.setVisibility(View.GONE);
        statusText.setText(message);
        Log.e("Error-volley", error.toString());

    }

    /**
     * Wraps requestParams under a "data" key and sends the ID token as a Bearer Authorization
     * header. The response goes to handleResponse and failures to handleVolleyError.
     */
    private void submitTransaction(GetTokenResult tokenResult) {
        String token = tokenResult.getToken();

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", requestParams);
        JSONObject body = new JSONObject(map);
        JsonObjectRequest aepsRequest = new JsonObjectRequest(Request.Method.POST, baseUrl + "/" + actionPath,
                body, this::handleResponse, this::handleVolleyError) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // 300000 ms is a five-minute timeout with zero retries and no backoff, so a slow
        // transaction is never posted a second time by Volley.
        aepsRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0.0F));
        requestQueue.add(aepsRequest);
    }

    /**
     * Reached when the ID token fetch fails; it ends the in-flight state so the user can close the
     * dialog.
     */
    private void showRetryError(Exception exception) {
        progressDialog.setCancelable(true);
        progressBar.setVisibility(View.GONE);
        statusText.setText("Try again.");
    }

    /**
     * Checks that the capture app is installed, validates the form, shows the progress dialog,
     * fills requestParams and starts capture. The rest of the flow continues in onActivityResult.
     */
    private void onSubmit(View view) {
        // A null devicePackage skips this check; the empty deviceName check below then blocks an
        // unselected device.
        if (devicePackage != null && !AppUtils.isPackageInstalled(this, devicePackage)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\"" + deviceName + "\" - RD Service app not installed. Click below to install the app (" + devicePackage + ").");
            builder.setCancelable(true);
            builder.setPositiveButton("Install", (dialog, which) -> installRdService(dialog, which));
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            builder.create().show();
            return;
        }
        // Removes the separators added by the text watchers, so the bare digits are validated and
        // sent.
        String aadhaarNo = binding.aadhaarInput.getText().toString().replaceAll("-", "");
        String mobile = binding.mobileInput.getText().toString();
        String amount = binding.amountInput.getText().toString().replaceAll(",", "");

        // Each failing check overwrites errorMessage, so only the last failing one is shown. The
        // Aadhaar checks come last and take precedence.
        boolean error = false;
        String errorMessage = "";

        if (!locationAvailable) {
            error = true;
            errorMessage = "Location is not available yet. Try again.";
        }
        if (deviceName.isEmpty()) {
            error = true;
            errorMessage = "Select a device";
        }
        // Only a withdrawal requires a digits-only amount. Other types still send whatever amount
        // text is present.
        if (txnType.equals("CW") && !amount.matches("^\\d+$")) {
            error = true;
            errorMessage = "Enter correct amount";
        }
        // Requires 10 digits with a first digit of 6–9. For example, "9876543210" passes and
        // "5876543210" fails.
        if (!mobile.matches("^[6789]\\d{9}$")) {
            error = true;
            errorMessage = "Enter correct Mobile number";
        }
        if (bankName.equals("")) {
            error = true;
            errorMessage = "Select a bank";
        }
        if (aadhaarNo.length() != 12) {
            error = true;
            errorMessage = "Enter correct Aadhaar number";
        }

        // The checksum is only tested at the correct length, so the length and checksum messages
        // never both apply.
        if (aadhaarNo.length() == 12 && !AadhaarValidator.isValid(aadhaarNo)) {
            error = true;
            errorMessage = "Invalid Aadhaar number";
        }

        // The dialog is shown even when validation fails, since it is also where the error message
        // appears.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // These views are looked up on every submit. handleFingerprintResult, handleResponse,
        // handleVolleyError and showRetryError all write to them.
        progressBar = progressDialog.findViewById(R.id.loading);
        statusText = progressDialog.findViewById(R.id.loading_txt);
        if (error) {
            progressBar.setVisibility(View.GONE);
            statusText.setText(errorMessage);
            progressDialog.setCancelable(true);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText("Capturing fingerprint ...");

        // These keys, plus "fp" added after capture, form the "data" object posted by
        // submitTransaction.
        requestParams.put("txnType", txnType);
        requestParams.put("aadhaar", aadhaarNo);
        requestParams.put("bankIIN", bankIin);
        requestParams.put("bankName", bankName);
        requestParams.put("mobile", mobile);
        requestParams.put("amount", amount);
        requestParams.put("okrcaction", "aepsTxn");
        requestParams.put("locLat", latitude);
        requestParams.put("locLon", longitude);

        // PidOptions sent to the capture app, asking for a single finger (fCount="1").
        String pidOptions = "<PidOptions ver=\"1.0\">\n" +
                "<Opts fCount=\"1\" fType=\"0\" format=\"0\"\n" +
                "pidVer=\"2.0\" timeout=\"30000\" otp=\"\" posh=\"UNKNOWN\" env=\"P\"/>\n" +
                "</PidOptions>";
        launchRdService(devicePackage, pidOptions);
    }

    /**
     * The bank title passed here is what onOperatorSelected compares against to recognize a bank
     * pick.
     */
    private void showBankDialogFromIcon(View view) {
        OperatorListDialog dialog = OperatorListDialog.newInstance(AppUtils.getBankNames(), null, bankDialogTitle);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showBankDialog(View view) {
        OperatorListDialog dialog = OperatorListDialog.newInstance(AppUtils.getBankNames(), null, bankDialogTitle);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showDeviceDialogFromIcon(View view) {
        // These labels must match the devicePackages keys so a pick resolves to a package.
        String[] deviceNames = {"Mantra", "Morpho", "Secugen", "Precision", "Evolute", "Startek", "Tatvik", "Next", "Aratek", "3M Cogent"};
        OperatorListDialog dialog = OperatorListDialog.newInstance(deviceNames, null, deviceDialogTitle);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showDeviceDialog(View view) {
        String[] deviceNames = {"Mantra", "Morpho", "Secugen", "Precision", "Evolute", "Startek", "Tatvik", "Next", "Aratek", "3M Cogent"};
        OperatorListDialog dialog = OperatorListDialog.newInstance(deviceNames, null, deviceDialogTitle);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Opens the store listing for the chosen device's capture package through
     * AppUtils.openPlayStore, then closes the prompt.
     */
    private void installRdService(DialogInterface dialog, int which) {
        AppUtils.openPlayStore(this, devicePackage);
        dialog.cancel();
    }
}
