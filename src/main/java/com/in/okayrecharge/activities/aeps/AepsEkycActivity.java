/*
 * Runs a three-step merchant eKYC flow: an Aadhaar number gets an OTP, the OTP is verified, and a
 * fingerprint from an RD service app is verified. The flowStep string picks which step the single
 * proceed button runs, and only the send, resend and verify-OTP success handlers advance it. Each
 * server call first fetches a Firebase ID token, then posts a JSON body wrapped in "data" to one
 * cloud function through Volley, with okrcaction naming the action. The send step's key, encode
 * and token are kept in fields and echoed on later calls, so that step must succeed first.
 */
package com.in.okayrecharge.activities.aeps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.functions.FirebaseFunctions;
import com.in.okayrecharge.R;
import com.in.okayrecharge.databinding.AepsEkycBinding;
import com.in.okayrecharge.dialogs.OperatorListDialog;
import com.in.okayrecharge.utils.AadhaarValidator;
import com.in.okayrecharge.utils.AppUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Receives the chosen device from OperatorListDialog through onOperatorSelected; only picks made
 * under deviceDialogTag are acted on.
 */
public class AepsEkycActivity extends AppCompatActivity implements OperatorListDialog.OperatorSelectListener {

    // Binding
    private AepsEkycBinding binding;

    // Dialog
    androidx.appcompat.app.AlertDialog loadingDialog;
    /**
     * Re-fetched from loadingDialog right after each show() call; the response and error handlers
     * write into whichever references were fetched last.
     */
    ProgressBar loadingBar;
    TextView loadingText;

    // Firebase
    FirebaseAuth auth;
    private FirebaseFunctions functions;

    // Others
    RequestQueue requestQueue;
    String statusText = "";
    String apiKey = "YOUR_API_KEY";
    /**
     * Every request posts to baseUrl + "/" + functionName; the server action is chosen by the
     * okrcaction field in the body, not by the URL.
     */
    String baseUrl = "https://cloud-functions.example";
    String functionName = "UserDoAction_p";
    /**
     * Passed to the picker as its tag and compared in onOperatorSelected, so both uses must stay
     * the same string.
     */
    String deviceDialogTag = "Select device";
    /**
     * Empty until a device is picked; onSubmitClick rejects the fingerprint step while it is
     * empty, and this display name is what goes out as the device field.
     */
    String selectedDevice = "";
    /**
     * Null until a device is picked, and also null if the picked name has no entry in
     * devicePackages; the install check in onSubmitClick is skipped while it is null.
     */
    String selectedPackage = null;
    /**
     * Moves from send-otp to verify-otp to verify-fp and never moves back; the send and resend
     * success handlers set verify-otp, the verify-OTP success handler sets verify-fp.
     */
    String flowStep = "send-otp";
    /**
     * Filled from the send-OTP reply, key and encode from result.data and token from result
     * itself; a resend replaces key and encode but keeps token. All three go out with the resend,
     * verify-OTP and fingerprint calls.
     */
    String ekycKey = "";
    String ekycEncode = "";
    String token = "";


    /**
     * Maps each device name offered in the picker to the package of its RD service app.
     * onOperatorSelected looks up the picked name here, so the keys must match the picker strings
     * exactly, including case and spaces.
     */
    private static final Map<String, String> devicePackages = new HashMap<String, String>(){{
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

    /**
     * Tags the RD service capture launch so onActivityResult can tell its result apart; the value
     * only has to be unique among this activity's requests.
     */
    final int captureRequestCode = 457;


    /**
     * Bound to the resend button in onCreate. It reuses key, encode and token from the last send,
     * so it is meaningful only after a send-OTP success; the request goes out only from the token
     * success callback.
     */
    private void resendOtp(View view) {
        // Show loading dialog
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingBar = loadingDialog.findViewById(R.id.loading);
        loadingText = loadingDialog.findViewById(R.id.loading_txt);
        loadingBar.setVisibility(View.VISIBLE);
        loadingText.setText("Resending OTP ...");

        binding.aadhaarInput.setEnabled(false);

        // getIdToken(false) lets Firebase hand back its cached token when it has not expired,
        // rather than forcing a refresh round trip.
        auth.getCurrentUser().getIdToken(false)
                .addOnSuccessListener((tokenResult) -> {
                    sendResendRequest(tokenResult);
                })
                .addOnFailureListener((e) -> {
                    onResendOtpFailure(e);
                });
    }


    /**
     * Builds {"data": {key, encode, token, okrcaction}} and posts it; the reply goes to
     * handleResendOtpResponse and any Volley failure to handleResendOtpError.
     */
    private void sendResendRequest(GetTokenResult tokenResult) {
        String firebaseToken = tokenResult.getToken();

        // Data fields
        Map<String, Object> dataFields = new HashMap<>();
        dataFields.put("key", ekycKey);
        dataFields.put("encode", ekycEncode);
        dataFields.put("token", token);
        dataFields.put("okrcaction", "onboard_resendOtp");

        Map<String, Object> postData = new HashMap<>();
        postData.put("data", dataFields);

        // Request
        String url = baseUrl + "/" + functionName;
        Request<JSONObject> request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                new JSONObject(postData),
                response -> {
                    handleResendOtpResponse(response);
                },
                error -> {
                    handleResendOtpError(error);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers
                Map<String, String> headers = new HashMap<>();
                // The Firebase ID token authenticates the caller to the cloud function; it is
                // captured from the enclosing method because Volley calls getHeaders later, when
                // it sends the request.
                headers.put("Authorization", "Bearer " + firebaseToken);
                return headers;
            }
        };
        // A 300000 ms socket timeout with 0 retries and a 0.0 backoff multiplier: Volley sends the
        // request once and never re-sends it, waiting up to five minutes for a reply.
        request.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                0.0F
        ));
        requestQueue.add(request);
    }

    /**
     * Expects {"result": {"status": bool, ...}} with "data": {key, encode} on success and
     * "message" otherwise. Unlike the first send, success needs only status true, with no
     * statuscode check, and token is not replaced.
     */
    private void handleResendOtpResponse(JSONObject response) {
        // The spinner is hidden first so that every outcome below leaves only text in the dialog.
        loadingBar.setVisibility(View.GONE);

        try {

            JSONObject result = response.getJSONObject("result");
            boolean status = result.getBoolean("status");

            if (status) {
                // Dismiss dialog
                loadingDialog.dismiss();

                // Send OTP successful
                flowStep = "verify-otp";
                binding.proceedButton.setText("Verify OTP");
                binding.otpLayout.setVisibility(View.VISIBLE);

                AppUtils.showToast(AepsEkycActivity.this, "OTP send successfully.");

                // Show the resend OTP button, disabled until the new countdown ends
                binding.resendOtpButton.setVisibility(View.VISIBLE);
                binding.resendOtpButton.setEnabled(false);
                // Ticks once a second for 60 s. The label adds 1 to the whole seconds left, so
                // with 59400 ms left it reads 59400/1000+1 = 60, and with 400 ms left it reads 0+1
                // = 1, never 0.
                new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        binding.resendOtpButton.setText("Resend after " + (millisUntilFinished / 1000 + 1) + " seconds");
                    }

                    public void onFinish() {
                        binding.resendOtpButton.setText("Resend OTP");
                        // The resend button is enabled only when a countdown ends.
                        binding.resendOtpButton.setEnabled(true);
                    }

                }.start();

                // Data
                JSONObject data = result.getJSONObject("data");
                // The fresh key and encode pair replaces the old one; later verify-OTP and
                // fingerprint calls send this newest pair.
                ekycKey = data.getString("key");
                ekycEncode = data.getString("encode");
            }
            else {
                // The Aadhaar field stays locked, since the OTP already went to its number. The
                // dialog becomes cancelable so the message can be dismissed.

                // Message
                String message = result.getString("message");
                loadingDialog.setCancelable(true);
                loadingText.setText(message);
            }

        } catch (JSONException e) {
            // A missing or wrongly typed result, status, message or data field lands here, and the
            // dialog becomes dismissible with a generic text.
            e.printStackTrace();

            loadingDialog.setCancelable(true);
            loadingText.setText("Invalid response.");
        }
    }

    /**
     * Maps the Volley error subclass to a message. In Volley ClientError extends ServerError, so
     * it has to be tested first or 4xx replies would show as "Server error.".
     */
    private void handleResendOtpError(VolleyError error) {
        String errorText;

        if (error instanceof NetworkError) {
            errorText = "No network connection. Check your internet.";
        } else if (error instanceof ClientError) {
            errorText = "Error in request connection.";
        } else if (error instanceof ServerError) {
            errorText = "Server error.";
        } else if (error instanceof AuthFailureError) {
            errorText = "Authentication failed, try again.";
        } else if (error instanceof ParseError) {
            errorText = "Error in parsing. Contact support.";
        } else if (error instanceof TimeoutError) {
            errorText = "Connection timed out. Check transaction history.";
        } else {
            errorText = "Request error. Check transaction history.";
        }

        // Display error
        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText(errorText);

        Log.e("Error-volley", error.toString());
    }

    /**
     * Runs when the ID token cannot be fetched, so no request was sent and the key, encode and
     * token fields are unchanged.
     */
    private void onResendOtpFailure(Exception e) {
        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText("Try again.");
    }


    // Send OTP
    private void sendOtp(String aadhaarNumber, GetTokenResult tokenResult) {
        // Sends only the dash-free Aadhaar number and the action; this is the call whose reply
        // supplies the key, encode and token every later step depends on.
        String firebaseToken = tokenResult.getToken();

        // Data fields
        Map<String, Object> dataFields = new HashMap<>();
        dataFields.put("aadhaar", aadhaarNumber);
        dataFields.put("okrcaction", "onboard_sendOtp");

        Map<String, Object> postData = new HashMap<>();
        postData.put("data", dataFields);

        // Request
        String url = baseUrl + "/" + functionName;
        Request<JSONObject> request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                new JSONObject(postData),
                response -> {
                    handleSendOtpResponse(response);
                },
                error -> {
                    handleSendOtpError(error);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + firebaseToken);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                0.0F
        ));
        requestQueue.add(request);
    }

    /**
     * Success needs both status true and statuscode 200; any other reply, and any unparseable one,
     * unlocks the Aadhaar field so the number can be corrected and sent again.
     */
    private void handleSendOtpResponse(JSONObject response) {
        loadingBar.setVisibility(View.GONE);

        try {

            JSONObject result = response.getJSONObject("result");
            boolean status = result.getBoolean("status");

            // The && stops early, so statuscode is read only when status is true; a true status
            // with no statuscode makes getInt throw and goes to the catch below.
            if (status && result.getInt("statuscode") == 200) {
                // Dismiss dialog
                loadingDialog.dismiss();

                // Send OTP successful
                flowStep = "verify-otp";
                binding.proceedButton.setText("Verify OTP");
                binding.otpLayout.setVisibility(View.VISIBLE);

                AppUtils.showToast(AepsEkycActivity.this, "OTP send successfully.");

                // Show resend OTP button
                binding.resendOtpButton.setVisibility(View.VISIBLE);
                // Same 60 s countdown as after a resend; onFinish sets the label back and enables
                // the resend button.
                new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        binding.resendOtpButton.setText("Resend after " + (millisUntilFinished / 1000 + 1) + " seconds");
                    }

                    public void onFinish() {
                        binding.resendOtpButton.setText("Resend OTP");
                        binding.resendOtpButton.setEnabled(true);
                    }

                }.start();

                // Data
                JSONObject data = result.getJSONObject("data");
                ekycKey = data.getString("key");
                ekycEncode = data.getString("encode");
                // token sits directly on result, not inside data, and this is the only place it is
                // set.
                token = result.getString("token");
            }
            else {
                binding.aadhaarInput.setEnabled(true);

                // Message
                String message = result.getString("message");
                loadingDialog.setCancelable(true);
                loadingText.setText(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            binding.aadhaarInput.setEnabled(true);

            loadingDialog.setCancelable(true);
            loadingText.setText("Invalid response.");
        }
    }

    /**
     * Same error mapping as the resend path, but also unlocks the Aadhaar field so the send can be
     * retried with flowStep still send-otp.
     */
    private void handleSendOtpError(VolleyError error) {
        binding.aadhaarInput.setEnabled(true);

        String errorText;

        if (error instanceof NetworkError) {
            errorText = "No network connection. Check your internet.";
        } else if (error instanceof ClientError) {
            errorText = "Error in request connection.";
        } else if (error instanceof ServerError) {
            errorText = "Server error.";
        } else if (error instanceof AuthFailureError) {
            errorText = "Authentication failed, try again.";
        } else if (error instanceof ParseError) {
            errorText = "Error in parsing. Contact support.";
        } else if (error instanceof TimeoutError) {
            errorText = "Connection timed out. Check transaction history.";
        } else {
            errorText = "Request error. Check transaction history.";
        }

        // Display error
        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText(errorText);

        Log.e("Error-volley", error.toString());
    }

    /**
     * Runs when the ID token fetch fails, so nothing reached the server; flowStep stays send-otp
     * and pressing proceed starts the step again.
     */
    private void onSendOtpFailure(Exception e) {
        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText("Try again.");
    }


    // Verify OTP
    private void verifyOtp(String otp, GetTokenResult tokenResult) {
        // Sends the OTP exactly as typed, with no trimming, together with key, encode and token
        // from the latest send or resend.
        String firebaseToken = tokenResult.getToken();

        // Data fields
        Map<String, Object> dataFields = new HashMap<>();
        dataFields.put("otp", otp);
        dataFields.put("key", ekycKey);
        dataFields.put("encode", ekycEncode);
        dataFields.put("token", token);
        dataFields.put("okrcaction", "onboard_verifyOtp");

        Map<String, Object> postData = new HashMap<>();
        postData.put("data", dataFields);

        // Request
        String url = baseUrl + "/" + functionName;
        Request<JSONObject> request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                new JSONObject(postData),
                response -> {
                    handleVerifyOtpResponse(response);
                },
                error -> {
                    handleVerifyOtpError(error);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + firebaseToken);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                0.0F
        ));
        requestQueue.add(request);
    }

    /**
     * A status of true alone moves to the fingerprint step and reveals the device picker; the
     * reply's other fields are ignored, so key, encode and token stay as they were for the
     * fingerprint call.
     */
    private void handleVerifyOtpResponse(JSONObject response) {
        loadingBar.setVisibility(View.GONE);

        Log.e("Response", response.toString());

        try {

            JSONObject result = response.getJSONObject("result");
            boolean status = result.getBoolean("status");

            if (status) {
                // Dismiss dialog
                loadingDialog.dismiss();

                // OTP verified, continue with fingerprint scan
                flowStep = "verify-fp";
                binding.proceedButton.setText("Scan fingerprint for eKYC");
                binding.deviceLayout.setVisibility(View.VISIBLE);

                AppUtils.showToast(AepsEkycActivity.this, "OTP verified successfully.");
            }
            else {
                // The OTP field is unlocked and the resend button shown again, so the user can
                // correct the OTP or ask for a new one.
                binding.otpInput.setEnabled(true);
                binding.resendOtpButton.setVisibility(View.VISIBLE);

                // Message
                String message = result.getString("message");
                loadingDialog.setCancelable(true);
                loadingText.setText(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            binding.otpInput.setEnabled(true);

            loadingDialog.setCancelable(true);
            loadingText.setText("Invalid response.");
        }
    }

    /**
     * Unlocks the OTP field so the same code can be submitted again. The timeout text here says to
     * try again, the only message that differs from the other error handlers.
     */
    private void handleVerifyOtpError(VolleyError error) {
        binding.otpInput.setEnabled(true);

        String errorText;

        if (error instanceof NetworkError) {
            errorText = "No network connection. Check your internet.";
        } else if (error instanceof ClientError) {
            errorText = "Error in request connection.";
        } else if (error instanceof ServerError) {
            errorText = "Server error.";
        } else if (error instanceof AuthFailureError) {
            errorText = "Authentication failed, try again.";
        } else if (error instanceof ParseError) {
            errorText = "Error in parsing. Contact support.";
        } else if (error instanceof TimeoutError) {
            errorText = "Connection timed out. Try again.";
        } else {
            errorText = "Request error. Check transaction history.";
        }

        // Display error
        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText(errorText);

        Log.e("Error-volley", error.toString());
    }

    /**
     * Token fetch failed before any request, so the OTP field is unlocked for another attempt
     * while flowStep stays verify-otp.
     */
    private void onVerifyOtpFailure(Exception e) {
        // Enable OTP input
        binding.otpInput.setEnabled(true);

        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText("Try again.");
    }


    // Verify fingerprint
    private void verifyFingerprint(String fpData, GetTokenResult tokenResult) {
        String firebaseToken = tokenResult.getToken();
        // The Aadhaar number is read again from the field with dashes stripped; the field stays
        // disabled after a successful send, so it still holds the number the OTP went to.
        String aadhaarNumber = binding.aadhaarInput.getText().toString().replaceAll("-", "");

        // Data fields
        Map<String, Object> dataFields = new HashMap<>();
        dataFields.put("token", token);
        dataFields.put("aadhaar", aadhaarNumber);
        dataFields.put("key", ekycKey);
        dataFields.put("encode", ekycEncode);
        // fp carries the whole PID XML string returned by the RD service app, unchanged.
        dataFields.put("fp", fpData);
        dataFields.put("ver", "102 (6.1.1)");
        // device is the display name chosen in the picker, not its package name.
        dataFields.put("device", selectedDevice);
        dataFields.put("okrcaction", "onboard_verifyFp");

        Map<String, Object> postData = new HashMap<>();
        postData.put("data", dataFields);

        // Request
        String url = baseUrl + "/" + functionName;
        // Proceed is re-enabled on a Volley error, an unparseable reply or a reply with status
        // false, so the fingerprint can be captured again. Only a successful eKYC leaves it disabled.
        binding.proceedButton.setEnabled(false);
        Request<JSONObject> request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                new JSONObject(postData),
                response -> {
                    handleVerifyFpResponse(response);
                },
                error -> {
                    handleVerifyFpError(error);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + firebaseToken);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                0.0F
        ));
        requestQueue.add(request);
    }

    /**
     * Any parsed reply shows its message and flowStep does not change. A reply with status false
     * re-enables proceed for another capture.
     */
    private void handleVerifyFpResponse(JSONObject response) {
        loadingBar.setVisibility(View.GONE);

        Log.e("Response", response.toString());

        try {

            // Message
            JSONObject result = response.getJSONObject("result");
            // getString throws when message is missing, so such a reply goes to the catch and
            // re-enables proceed even if status was true.
            String message = result.getString("message");
            // optBoolean yields false when status is missing or not a boolean, so proceed is
            // re-enabled in that case too; only status true keeps it disabled.
            binding.proceedButton.setEnabled(!result.optBoolean("status"));
            loadingDialog.setCancelable(true);
            loadingText.setText(message);

        } catch (JSONException e) {
            e.printStackTrace();

            binding.proceedButton.setEnabled(true);

            loadingDialog.setCancelable(true);
            loadingText.setText("Invalid response.");
        }
    }

    /**
     * Re-enables proceed so capture and upload can be tried again; the dialog keeps the mapped
     * message until the user dismisses it.
     */
    private void handleVerifyFpError(VolleyError error) {
        binding.proceedButton.setEnabled(true);

        String errorText;

        if (error instanceof NetworkError) {
            errorText = "No network connection. Check your internet.";
        } else if (error instanceof ClientError) {
            errorText = "Error in request connection.";
        } else if (error instanceof ServerError) {
            errorText = "Server error.";
        } else if (error instanceof AuthFailureError) {
            errorText = "Authentication failed, try again.";
        } else if (error instanceof ParseError) {
            errorText = "Error in parsing. Contact support.";
        } else if (error instanceof TimeoutError) {
            errorText = "Connection timed out. Check transaction history.";
        } else {
            errorText = "Request error. Check transaction history.";
        }

        // Display error
        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText(errorText);

        Log.e("Error-volley", error.toString());
    }

    /**
     * Reached when the ID token fetch fails after a good capture; proceed was never disabled on
     * this path because verifyFingerprint did not run.
     */
    private void onVerifyFpFailure(Exception e) {
        loadingDialog.setCancelable(true);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText("Try again.");
    }


    // Handle finger print capture
    private void handleFingerprintCapture(Intent data) {
        // Stays empty if the extras lack PID_DATA. If parsing then finishes without a Resp
        // element, errCode stays empty and errInfo keeps its default, so the dialog reads "Capture
        // failed : Capture failed.".
        String pidData = "";

        if (data != null) {
            Bundle extras = data.getExtras();

            if (extras != null) {
                pidData = extras.getString("PID_DATA", "");

                // An effectively final copy for the lambda below, since pidData is assigned twice
                // and so cannot be captured directly.
                String pidXML = pidData;
                try {
                    String errCode = "";
                    String errInfo = "Capture failed.";

                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(new StringReader(pidData));

                    // Parse XML and fetch errCode and errInfo
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equals("Resp")) {
                                errCode = parser.getAttributeValue(null, "errCode");
                                errInfo = parser.getAttributeValue(null, "errInfo");
                                Log.e("TAG", "Error Code: " + errCode + "; errInfo: " + errInfo);
                            }
                        }
                    }

                    // Only errCode "0" counts as a good capture; any other code shows the errInfo
                    // text reported by the RD service app.
                    if (errCode.equals("0")) {
                        loadingText.setText("Capture success. Transaction in progress ...");

                        // The upload waits for the ID token lookup; the loading dialog stays
                        // non-cancelable with its spinner until a handler reports back.
                        auth.getCurrentUser().getIdToken(false)
                                .addOnSuccessListener((tokenResult) -> {
                                    verifyFingerprint(pidXML, tokenResult);
                                })
                                .addOnFailureListener((e) -> {
                                    onVerifyFpFailure(e);
                                });
                    } else {
                        loadingBar.setVisibility(View.GONE);
                        loadingText.setText("Capture failed : " + errInfo);
                        loadingDialog.setCancelable(true);
                    }
                } catch (XmlPullParserException | IOException e) {
                    e.printStackTrace();
                    loadingBar.setVisibility(View.GONE);
                    loadingText.setText("Fingerprint capture failed.");
                    loadingDialog.setCancelable(true);
                }
            }
            else {
                loadingBar.setVisibility(View.GONE);
                loadingText.setText("Fingerprint capture failed.");
                loadingDialog.setCancelable(true);
            }
        }
        else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("Fingerprint capture failed.");
            loadingDialog.setCancelable(true);
        }
    }

    /**
     * Starts the standard RD service capture action, limited to the chosen app's package, with the
     * PID options XML as the PID_OPTIONS extra; the result returns through onActivityResult under
     * captureRequestCode. A null packageName makes setPackage leave the intent unrestricted.
     */
    private void launchRdService(String packageName, String pidOptions) {
        Log.e("TAG", "RDSERVICE BEFORE CAPTURE: pid_options: "+pidOptions);
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.setPackage(packageName);
        intent.putExtra("PID_OPTIONS", pidOptions);
        startActivityForResult(intent, captureRequestCode);
    }


    // Device
    private void onDeviceIconClick(View view) {
        // Shows the device picker with the same names as the devicePackages keys; the choice comes
        // back through onOperatorSelected under deviceDialogTag.
        OperatorListDialog.newInstance(new String[] { "Mantra", "Morpho", "Secugen", "Precision", "Evolute", "Startek", "Tatvik", "Next", "Aratek", "3M Cogent" }, null, deviceDialogTag).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Opens the same picker when the field itself is tapped, since the field takes no typed input.
     */
    private void onDeviceFieldClick(View view) {
        OperatorListDialog.newInstance(new String[] { "Mantra", "Morpho", "Secugen", "Precision", "Evolute", "Startek", "Tatvik", "Next", "Aratek", "3M Cogent" }, null, deviceDialogTag).show(getSupportFragmentManager(), "dialog");
    }


    // Install RD Service
    private void onInstallRdServiceClick(DialogInterface dialog, int i) {
        // Opens the store page for the picked device's RD service package, then closes the prompt.
        AppUtils.openPlayStore(AepsEkycActivity.this, selectedPackage);
        dialog.cancel();
    }


    // Main action
    private void onSubmitClick(View view) {
        // One button runs whichever step flowStep names. Each case validates, shows the shared
        // loading dialog and starts its async work, or puts the validation message in that dialog
        // and returns early.
        switch (flowStep) {
            case "send-otp":
                String aadhaar = binding.aadhaarInput.getText().toString().replaceAll("-", "");
                String errorText = "";
                boolean hasError = false;

                // Validate
                if (binding.mobileInput.getText().toString().isEmpty()) {
                    errorText = "Invalid merchant mobile number";
                    hasError = true;
                }
                // The length test runs first, so AadhaarValidator.isValid only sees 12-character
                // strings; "1234-5678-9012" reaches it as "123456789012" after the dashes are
                // stripped.
                if (aadhaar.length() != 12 || !AadhaarValidator.isValid(aadhaar)) {
                    errorText = "Invalid Aadhaar number";
                    hasError = true;
                }

                // Show loading dialog
                loadingDialog.setCancelable(false);
                // The dialog is shown before the error check so that a validation message appears
                // in the same dialog as progress would.
                loadingDialog.show();
                loadingBar = loadingDialog.findViewById(R.id.loading);
                loadingText = loadingDialog.findViewById(R.id.loading_txt);

                if (hasError) {
                    loadingBar.setVisibility(View.GONE);
                    loadingText.setText(errorText);
                    loadingDialog.setCancelable(true);
                    return;
                }

                loadingBar.setVisibility(View.VISIBLE);
                loadingText.setText("Sending OTP ...");

                // Disable all relevant input fields
                binding.aadhaarInput.setEnabled(false);

                // aadhaar is the dash-free value computed above, captured by the lambda rather
                // than read from the field again.
                auth.getCurrentUser().getIdToken(false)
                        .addOnSuccessListener((tokenResult) -> {
                            sendOtp(aadhaar, tokenResult);
                        })
                        .addOnFailureListener((e) -> {
                            onSendOtpFailure(e);
                        });
                break;
            case "verify-otp":
                // Only emptiness is checked here; length and digits are left to the server.
                String otp = binding.otpInput.getText().toString();
                String otpErrorText = "";
                boolean hasOtpError = false;

                // Validate
                if (otp.isEmpty()) {
                    otpErrorText = "Enter valid otp";
                    hasOtpError = true;
                }

                // Show loading dialog
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                loadingBar = loadingDialog.findViewById(R.id.loading);
                loadingText = loadingDialog.findViewById(R.id.loading_txt);

                if (hasOtpError) {
                    loadingBar.setVisibility(View.GONE);
                    loadingText.setText(otpErrorText);
                    loadingDialog.setCancelable(true);
                    return;
                }

                loadingBar.setVisibility(View.VISIBLE);
                loadingText.setText("Verifying OTP ...");

                // Disable all relevant input fields
                binding.otpInput.setEnabled(false);
                // The resend button is hidden while verifying and shown again if the OTP is
                // rejected.
                binding.resendOtpButton.setVisibility(View.GONE);

                auth.getCurrentUser().getIdToken(false)
                        .addOnSuccessListener((tokenResult) -> {
                            verifyOtp(otp, tokenResult);
                        })
                        .addOnFailureListener((e) -> {
                            onVerifyOtpFailure(e);
                        });
                break;
            case "verify-fp":
                // The install check runs before the device check. With no device picked,
                // selectedPackage is null, so the install prompt is skipped and the "Select a
                // device" error shows instead.
                boolean hasDeviceError = false;
                String deviceErrorText = "";

                // Validate
                if (selectedPackage != null && !AppUtils.isPackageInstalled(AepsEkycActivity.this, selectedPackage)) {
                    // Prompt user to install RDService app
                    AlertDialog.Builder builder = new AlertDialog.Builder(AepsEkycActivity.this);
                    builder.setMessage("\"" + selectedDevice + "\" - RD Service app not installed. Click below to install the app (" + selectedPackage + ").");
                    builder.setCancelable(true);
                    builder.setPositiveButton( "Install", (dialog, i) -> onInstallRdServiceClick(dialog, i));
                    builder.setNegativeButton("Cancel", (dialog, i) -> dialog.cancel());
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // Returns without showing the loading dialog, so proceed can be pressed again
                    // once the app is installed.
                    return;
                }
                if (selectedDevice.isEmpty()) {
                    deviceErrorText = "Select a device";
                    hasDeviceError = true;
                }

                // Show loading dialog
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                loadingBar = loadingDialog.findViewById(R.id.loading);
                loadingText = loadingDialog.findViewById(R.id.loading_txt);

                if (hasDeviceError) {
                    loadingBar.setVisibility(View.GONE);
                    loadingText.setText(deviceErrorText);
                    loadingDialog.setCancelable(true);
                    return;
                }

                // The PID options ask for one finger (fCount 1) with a 10000 ms capture timeout;
                // the loading dialog stays non-cancelable until onActivityResult reports back.
                loadingBar.setVisibility(View.VISIBLE);
                loadingText.setText("Capturing fingerprint ...");


                // Launch RD service
                // RD Service 1.0
                launchRdService(selectedPackage, "<?xml version=\"1.0\"?>" +
                        "<PidOptions ver=\"1.0\">" +
                            "<Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" env=\"P\" />" +
                        "</PidOptions>");
                break;
            default:
                // flowStep is only ever set to the three values above, so this branch runs only if
                // some other value is assigned without a matching case.
                Toast.makeText(AepsEkycActivity.this, "Invalid click", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onOperatorSelected(String dialogTag, String item, int pos) {
        if (dialogTag.equals(deviceDialogTag)) {
            selectedDevice = item;
            binding.deviceDropdown.setText(item);
            selectedPackage = devicePackages.get(item);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with the capture code reaches handleFingerprintCapture; a RESULT_OK under
        // any other code does nothing.
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("aepsactivity", "onActivityResult: " + requestCode + ", " + resultCode);

        // A cancelled or failed capture closes the loading dialog and shows a toast.
        // handleFingerprintCapture runs only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            // Handle success
            if (requestCode == captureRequestCode) {
                handleFingerprintCapture(data);
            }
        }
        else {
            // Handle failure
            if (requestCode == captureRequestCode) {
                // Closes the non-cancelable dialog opened for the capture; flowStep stays
                // verify-fp, so proceed starts a new capture.
                loadingDialog.dismiss();
                Toast.makeText(AepsEkycActivity.this, "Fingerprint capture failed!", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(AepsEkycActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires the views, creates the Volley queue and Firebase handles, and builds loadingDialog
        // once; every step later reuses that one dialog instance.
        super.onCreate(savedInstanceState);

        // Binding
        binding = AepsEkycBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        setTitle("Merchant eKYC");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Initialise
        requestQueue = Volley.newRequestQueue(this);
        auth = FirebaseAuth.getInstance();
        functions = FirebaseFunctions.getInstance();

        // Fills the mobile field from the signed-in user's phone number minus its first three
        // characters, so "+91" followed by ten digits shows as just the ten digits; this needs a
        // signed-in user with a phone number.
        binding.mobileInput.setText(auth.getCurrentUser().getPhoneNumber().substring(3));

        // Add TextChangeListener for the Aadhaar Number field
        binding.aadhaarInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before setText and adds itself back after, because
                // setText would otherwise call afterTextChanged again and loop.
                binding.aadhaarInput.removeTextChangedListener(this);
                try {
                    String orgString = s.toString();
                    // check whether the entered string contains a "-" or not
                    if (orgString.contains("-")) {
                        // Remove the existing dashes before grouping again
                        orgString = orgString.replaceAll("-", "");
                    }
                    // Group the digits in blocks of four separated by dashes
                    StringBuilder grouped = new StringBuilder();
                    grouped.append(orgString.substring(0, Math.min(orgString.length(), 4)));
                    // For 12 digits the bound is (12-1)/4+1 = 3, so i runs 1 and 2: "123456789012"
                    // becomes "1234-5678-9012". For 5 digits the bound is 2, giving "1234-5". For
                    // an empty string the bound is (0-1)/4+1 = 1, so no dash is added.
                    for (int i = 1; i < ((orgString.length() - 1) / 4 + 1); i++) {
                        Log.e("i", "" + i);
                        grouped.append('-').append(orgString.substring(i * 4, Math.min(((i + 1) * 4), orgString.length())));
                    }
                    // Set the text back and set the cursor position
                    binding.aadhaarInput.setText(grouped.toString());
                    // setText moves the cursor, so it is put back at the end; an edit in the
                    // middle of the number therefore jumps the cursor to the end.
                    binding.aadhaarInput.setSelection(binding.aadhaarInput.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("nfe", e.toString());
                }
                binding.aadhaarInput.addTextChangedListener(this);
            }
        });

        // Device dropdown
        binding.deviceDropdown.setKeyListener(null);
        binding.deviceLayout.setEndIconOnClickListener(this::onDeviceIconClick);
        binding.deviceDropdown.setOnClickListener(this::onDeviceFieldClick);

        // Loading dialog
        loadingDialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(R.layout.dialog_w_loading_text).create();

        // Submit button
        binding.proceedButton.setOnClickListener(this::onSubmitClick);

        // OTP
        binding.resendOtpButton.setOnClickListener(this::resendOtp);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar up arrow acts as a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
