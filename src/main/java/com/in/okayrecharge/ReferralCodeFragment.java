/*
 * Shows the signed-in user's own referral code, level and phone number, and lets them apply
 * someone else's referrer code. When the view is built, it reads the user's Firestore document at
 * users/uid to fill in the code and level, and opens the input and apply button only when no
 * referrer is stored. Tapping apply runs local checks and then calls applyReferrerCode. That
 * method fetches a Firebase ID token and posts the code with Volley as a bearer-authorized JSON
 * request; the reply's result.status picks the message shown and whether the controls come back.
 * The Volley queue lives from onCreateView to onDestroyView, while auth, uid and Firestore are
 * taken once when the fragment is constructed.
 */
package com.in.okayrecharge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralCodeFragment extends Fragment {

    private TextInputLayout referrerCodeLayout;
    private EditText refCodeInput;
    private ProgressBar progressBar;
    private MaterialButton applyButton;
    private ConstraintLayout contentLayout;
    private FirebaseFirestore firestore;
    private FirebaseAuth auth;
    /**
     * Document id for the Firestore read in onCreateView; it is fixed when the fragment is
     * constructed.
     */
    private String uid;
    /**
     * Stays null until the Firestore read returns a ref_code. While it is null, the own-code check
     * in the apply handler never matches, because equals(null) is false.
     */
    private String referralCode;

    /**
     * Replaced by a new queue each time the view is built.
     */
    private com.android.volley.RequestQueue requestQueue;

    public ReferralCodeFragment() {
        // Required empty public constructor
        auth = FirebaseAuth.getInstance();
        // Read only once, so a sign-in change after construction is not seen by this instance.
        uid = auth.getUid();
        firestore = FirebaseFirestore.getInstance();
    }

    /**
     * The caller has already disabled the input, and this method hides the button behind the
     * progress bar. The body is sent as {"data": {"ref_code": <typed text>}}.
     */
    private void applyReferrerCode(final View view) {

        applyButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, Object> postObj = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ref_code", refCodeInput.getText().toString());
        postObj.put("data", data);
        Log.e("postObj", postObj.toString());
        Log.e("START_AUTH", "now");
        // With forceRefresh false, Firebase reuses the cached ID token unless it has expired. The
        // request is built only inside this callback because its header needs the token.
        auth.getCurrentUser().getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
            @Override
            public void onSuccess(final GetTokenResult getTokenResult) {
                final String token = getTokenResult.getToken();
                Log.e("Token1 isuued : ", String.valueOf(getTokenResult.getIssuedAtTimestamp()));
                Log.e("Token2 expire : ", String.valueOf(getTokenResult.getExpirationTimestamp()));
                // The final token local is captured here so that getHeaders below can read it
                // whenever Volley asks.
                com.android.volley.Request<JSONObject> request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, "https://functions.easy-topup.example/applyReferrerCode", new JSONObject(postObj), new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Response", response.toString());
                        try {
                            // If result or status is missing, getJSONObject or getString throws,
                            // and the catch branch treats the reply as a failure.
                            String status = response.getJSONObject("result").getString("status");
                            // On success the input stays disabled and the button stays hidden, so
                            // the code cannot be sent again from this view.
                            if ("success".equals(status)) {
                                Snackbar.make(contentLayout, "Successfully applied referrer code.", Snackbar.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);
                            } else if ("no-own-code".equals(status)) {
                                Snackbar.make(contentLayout, "Can't apply own or downline code.", Snackbar.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);
                                refCodeInput.setEnabled(true);
                                applyButton.setVisibility(View.VISIBLE);
                            } else {
                                Snackbar.make(contentLayout, "Failed to apply referrer code.", Snackbar.LENGTH_LONG).show();
                                progressBar.setVisibility(View.GONE);
                                refCodeInput.setEnabled(true);
                                applyButton.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            Snackbar.make(contentLayout, "Failed to apply referrer code.", Snackbar.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                            refCodeInput.setEnabled(true);
                            applyButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Snackbar.make(contentLayout, "Failed to apply referrer code.", Snackbar.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                        refCodeInput.setEnabled(true);
                        applyButton.setVisibility(View.VISIBLE);
                        Log.e("Error-v", error.toString());
                    }
                }) {

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> map = new HashMap<>();

                        map.put("Authorization", "Bearer " + token);

                        return map;
                    }
                };

                // Sets a 60 s timeout with 2 retries. Volley adds timeout × multiplier after each
                // attempt, so the attempts wait 60 s, 120 s and 240 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 1.0f));

                requestQueue.add(request);
            }
        }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
            // The token fetch failed, so no request is sent and the controls are restored right
            // away.
            @Override
            public void onFailure(Exception e) {
                Snackbar.make(contentLayout, "Failed to apply referrer code.", Snackbar.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                refCodeInput.setEnabled(true);
                applyButton.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_ac, container, false);
        // A new queue is created each time the view is built, and stopped with the view.
        requestQueue = Volley.newRequestQueue(getActivity());
        contentLayout = view.findViewById(R.id.userAcCont);
        TextView mobile = view.findViewById(R.id.mobile);
        progressBar = view.findViewById(R.id.pbarref);
        TextView levelShow = view.findViewById(R.id.lvl);
        applyButton = view.findViewById(R.id.createRefLink);

        // Shown in the mobile field at the end of this method.
        String mob = auth.getCurrentUser().getPhoneNumber();
        final TextView refCodeText = view.findViewById(R.id.refCode);
        refCodeInput = view.findViewById(R.id.inputRefCode);
        referrerCodeLayout = view.findViewById(R.id.referrerCode);
        TextView shareRefCode = view.findViewById(R.id.shareRef);

        // Builds a plain-text share message around whatever code is currently displayed, which is
        // still the layout's text if the Firestore read has not finished.
        shareRefCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I'm using Easy Topup app to get cashback on every recharge!. Download Easy Topup app and use my referral code " + refCodeText.getText() + " to get more cashback | Get the app now https://play.google.com/store/apps/details?id=com.example.easytopup&referrer=utm_source%3Dapp-share");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share your referral code and app link:"));
            }
        });

        // Copies the displayed code to the clipboard.
        refCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", refCodeText.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Referral code copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        // If the read fails or the document has no data, nothing here is updated.
        firestore.collection("users").document(uid).get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<DocumentSnapshot> task) {
                if (task.isSuccessful() && task.getResult() != null && task.getResult().getData() != null) {
                    Map<String, Object> item = task.getResult().getData();
                    if (item.containsKey("ref_code")) {
                        referralCode = task.getResult().getString("ref_code");
                        refCodeText.setText(referralCode);
                    }
                    // An existing referrer is shown in the input, and in that case the input is
                    // not enabled and the button is not shown.
                    if (item.containsKey("referrer")) {
                        refCodeInput.setText(task.getResult().getString("referrer"));
                    } else {
                        // The input and button become usable only when no referrer is stored.
                        refCodeInput.setEnabled(true);
                        applyButton.setVisibility(View.VISIBLE);
                    }
                    if (item.containsKey("level")) {
                        // toString accepts any stored type, so a number 2 displays as "Level : 2".
                        levelShow.setText("Level : " + task.getResult().get("level").toString());
                    }
                }
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code must be exactly six characters; "AB12C" (5 characters) sets the field
                // error. The error is cleared only by a later valid submission.
                if (refCodeInput.getText().toString().length() != 6) {
                    referrerCodeLayout.setError("Please enter a valid referrer code");
                } else if (refCodeInput.getText().toString().equals(referralCode)) {
                    Snackbar.make(contentLayout, "Can't use own refer code!", Snackbar.LENGTH_LONG).show();
                } else {
                    referrerCodeLayout.setErrorEnabled(false);
                    // Disabled before the request; every failure path re-enables it.
                    refCodeInput.setEnabled(false);
                    applyReferrerCode(v);
                }


            }
        });

        mobile.setText(mob);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue that was created for this view.
        requestQueue.stop();
    }
}
