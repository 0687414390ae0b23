/*
 * Shows a bill-payment confirmation screen built from a JSON string passed in the launching
 * Intent, and submits the payment to a backend over HTTP. onCreate parses that string and fills
 * fixed labels. It adds name/value label pairs for additional info and input parameters, and
 * creates one checkbox per amount option; each toggle changes the running total in amount and the
 * list selectedIndices. onPay assembles a payment JSON from those fields, fetches a Firebase ID
 * token and posts the JSON with Volley. handleResponse or onRequestError then updates the status
 * text and animation and sets responseReceived, which decides whether Back closes at once or asks
 * for confirmation.
 */
package com.in.okayrecharge;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitBillActivity extends AppCompatActivity {

    ScrollView scrollView;
    LottieAnimationView paymentAnimation;
    /**
     * Used only in onPay, to obtain the signed-in user's ID token for the Authorization header.
     */
    FirebaseAuth auth = FirebaseAuth.getInstance();
    TextView statusText;
    /**
     * Taken from the "reqID" extra and passed through unchanged as the "reqID" field of the
     * request data.
     */
    String requestId;
    RequestQueue requestQueue;
    /**
     * From the "fetched" extra, default false. When true, bill details are read from
     * billerResponse and quickPay is sent as "N"; when false, the amount comes from the "amt"
     * extra and quickPay is "Y".
     */
    Boolean fetched;
    /**
     * Running total in hundredths of a rupee, divided by 100 only for display. It starts at the
     * bill amount, and each amount-option checkbox adds or subtracts its value. It is sent as
     * "amt".
     */
    int amount = 0;
    MaterialButton addButton;
    /**
     * Null when the response has no "additionalInfo" object; it is forwarded as-is in the payment
     * JSON.
     */
    JSONObject additionalInfo;
    /**
     * Assigned only when fetched is true, so it stays null otherwise. A null value skips the
     * amount-options section and leaves the "billerResponse" key out of the payment JSON.
     */
    JSONObject billerResponse;
    String billerId;
    JSONObject inputParams;
    /**
     * Positions of the checked amount options, in the order they were checked; onPay turns each
     * into one amountTags entry.
     */
    ArrayList<Integer> selectedIndices = new ArrayList<>();
    /**
     * Keys run 0..n-1 in insertion order, and each value holds the "amountName" and "amountValue"
     * strings of one option.
     */
    SparseArray<HashMap<String, String>> amountOptionMap = new SparseArray<>();
    JSONObject amountOptionsJson = null;
    String mobile;
    /**
     * False from creation until a server reply or a request error arrives. While false, Back and
     * Up show a cancel-payment prompt, including before Pay is pressed.
     */
    boolean responseReceived = false;

    @Override
    public void onBackPressed() {
        if (responseReceived) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("Cancel payment?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_bill);

        Toolbar myChildToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myChildToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        scrollView = findViewById(R.id.scrollView);
        String responseString = intent.getStringExtra("responseString");
        JSONObject object;
        paymentAnimation = findViewById(R.id.lottv);

        // The waiting state plays only the 0.136–0.279 slice of the animation, looping at double
        // speed. handleResponse later widens or moves this range and switches looping off.
        paymentAnimation.loop(true);
        paymentAnimation.setMinAndMaxProgress(0.136f, 0.279f);
        paymentAnimation.setSpeed(2.0f);
        // onAnimationEnd only fires after looping has been turned off. Pausing there holds the
        // animation on the last frame of the range that handleResponse chose.
        paymentAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                paymentAnimation.pauseAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Empty containers that receive the generated label pairs for input parameters and for
        // additional info.
        ConstraintLayout paramSlot = findViewById(R.id.paramsCL);
        ConstraintLayout addInfoSlot = findViewById(R.id.addInfoCL);
        MaterialButton pay = findViewById(R.id.btn_payn);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPay(view);

            }
        });
        statusText = findViewById(R.id.rcStatus);
        addButton = findViewById(R.id.btn_add);
        // One queue per activity instance; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);


        TextView billerName = findViewById(R.id.billerValue);
        billerName.setText(intent.getStringExtra("biller"));
        mobile = intent.getStringExtra("mobile");
        billerId = intent.getStringExtra("billerId");
        requestId = intent.getStringExtra("reqID");
        fetched = intent.getBooleanExtra("fetched", false);
        Group group = findViewById(R.id.fetchGroup);
        // This button only becomes visible after an "error" reply with code "BAL00". It opens
        // AddBalActivity and closes this screen.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SubmitBillActivity.this, AddBalActivity.class));
                finish();
            }
        });


        // Any missing required key or wrongly typed value throws JSONException, which lands in the
        // catch at the end. There, a non-cancelable dialog's Close button finishes the activity.
        try {
            LinearLayout amountOptionsLL = findViewById(R.id.amountoptions);
            SparseArray<HashMap<String, String>> amounts = new SparseArray<>();
            object = new JSONObject(responseString);

            // Fetched bills take their fields from billerResponse, where each value sits under a
            // "_text" key. dueDate, customerName, billPeriod, billNumber and billDate are optional
            // and show "NA" when absent, but billAmount is required.
            if (fetched) {

                billerResponse = object.getJSONObject("billerResponse");
                TextView dueDate = findViewById(R.id.dueDate);
                dueDate.setText(billerResponse.optJSONObject("dueDate") != null ? billerResponse.optJSONObject("dueDate").optString("_text", "NA") : "NA");
                TextView custName = findViewById(R.id.custName);
                custName.setText(billerResponse.optJSONObject("customerName") != null ? billerResponse.optJSONObject("customerName").optString("_text", "NA") : "NA");
                TextView billPeriod = findViewById(R.id.billPeriod);
                billPeriod.setText(billerResponse.optJSONObject("billPeriod") != null ? billerResponse.optJSONObject("billPeriod").optString("_text", "NA") : "NA");
                TextView billNumber = findViewById(R.id.billNum);
                billNumber.setText(billerResponse.optJSONObject("billNumber") != null ? billerResponse.optJSONObject("billNumber").optString("_text", "NA") : "NA");
                TextView billDate = findViewById(R.id.billDate);
                billDate.setText(billerResponse.optJSONObject("billDate") != null ? billerResponse.optJSONObject("billDate").optString("_text", "NA") : "NA");
                TextView billAmount = findViewById(R.id.billAmount);
                // The string is shown divided by 100 and also added to amount as an integer. For
                // example, "_text" "12345" displays ₹123.45 and makes amount 12345.
                billAmount.setText("₹" + String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(billerResponse.getJSONObject("billAmount").getString("_text")) / 100));
                amount += Integer.parseInt((billerResponse.getJSONObject("billAmount").getString("_text")));


            } else {
                // Without a fetched bill, the group of fetched-only views is hidden and amount
                // comes from the "amt" extra, default 0. For example, 50000 displays ₹500.00.
                group.setVisibility(View.GONE);
                amount = intent.getIntExtra("amt", 0);

                TextView billAmount = findViewById(R.id.billAmount);
                billAmount.setText("₹" + String.format(Locale.ENGLISH, "%.2f", amount / 100.00));


            }

            // At this point the total equals the bill amount; checkbox listeners keep it updated
            // afterwards.
            TextView totalAmount = findViewById(R.id.totalAmount);
            totalAmount.setText("₹" + String.format(Locale.ENGLISH, "%.2f", amount / 100.00));
            TextView custMobile = findViewById(R.id.custMobile);
            custMobile.setText(mobile);


            // optJSONObject yields null when the key is absent or not an object, which skips the
            // whole additional-info block.
            additionalInfo = object.optJSONObject("additionalInfo");

            if (additionalInfo != null) {
                // "info" can be a single object or an array of objects, and both shapes are
                // handled. Any other type is silently ignored.
                Object additionalInfoObj = additionalInfo.get("info");
                ConstraintSet cs1 = new ConstraintSet();
                if (additionalInfoObj instanceof JSONObject) {
                    String name = ((JSONObject) additionalInfoObj).getJSONObject("infoName").getString("_text");
                    // Each label gets a generated id so ConstraintSet can refer to it. The views
                    // are added to the layout before clone() so the cloned set contains them.
                    TextView infoNameLbl = new TextView(this);
                    infoNameLbl.setId(View.generateViewId());
                    infoNameLbl.setText(name);
                    String value = ((JSONObject) additionalInfoObj).getJSONObject("infoValue").getString("_text");
                    TextView infoValueLbl = new TextView(this);
                    infoValueLbl.setId(View.generateViewId());
                    infoValueLbl.setTypeface(null, Typeface.BOLD);
                    infoValueLbl.setText(value);

                    addInfoSlot.addView(infoNameLbl);
                    addInfoSlot.addView(infoValueLbl);
                    cs1.clone(addInfoSlot);

                    // The name is pinned left and the value right, both 8 below the container top,
                    // so the pair forms a single row.
                    cs1.connect(infoNameLbl.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    cs1.connect(infoNameLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);
                    cs1.connect(infoValueLbl.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    cs1.connect(infoValueLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);
                    cs1.applyTo(addInfoSlot);


                } else if (additionalInfoObj instanceof JSONArray) {
                    // Labels are appended name then value per row, so index i*2-2 is the name
                    // label of the previous row. For example, with i=2 it is index 2, the name
                    // label of row 1.
                    List<TextView> infoLabels = new ArrayList<>();
                    for (int i = 0; i < ((JSONArray) additionalInfoObj).length(); i++) {
                        JSONObject singleParam = ((JSONArray) additionalInfoObj).getJSONObject(i);
                        String paramName = singleParam.getJSONObject("infoName").getString("_text");
                        TextView infoNameLbl = new TextView(this);
                        infoNameLbl.setId(View.generateViewId());
                        infoNameLbl.setText(paramName);
                        infoLabels.add(infoNameLbl);
                        String paramValue = singleParam.getJSONObject("infoValue").getString("_text");
                        TextView infoValueLbl = new TextView(this);
                        infoValueLbl.setId(View.generateViewId());
                        infoValueLbl.setTypeface(null, Typeface.BOLD);
                        infoValueLbl.setText(paramValue);
                        infoLabels.add(infoValueLbl);
                        addInfoSlot.addView(infoNameLbl);
                        addInfoSlot.addView(infoValueLbl);
                        // The set is re-cloned on every pass so it picks up the views just added
                        // and the constraints applied in earlier passes.
                        cs1.clone(addInfoSlot);

                        // Rows after the first hang below the previous row's name label with a
                        // margin of 8. Both new labels share that anchor, so they stay on one
                        // line. Row 0 anchors to the container top.
                        if (i > 0) {
                            cs1.connect(infoNameLbl.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                            cs1.connect(infoNameLbl.getId(), ConstraintSet.TOP, infoLabels.get(i * 2 - 2).getId(), ConstraintSet.BOTTOM, 8);
                            cs1.connect(infoValueLbl.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                            cs1.connect(infoValueLbl.getId(), ConstraintSet.TOP, infoLabels.get(i * 2 - 2).getId(), ConstraintSet.BOTTOM, 8);
                        } else {
                            cs1.connect(infoNameLbl.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                            cs1.connect(infoNameLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);
                            cs1.connect(infoValueLbl.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                            cs1.connect(infoValueLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);

                        }
                        cs1.applyTo(addInfoSlot);

                    }

                }

            }

            //amount options
            if (billerResponse != null && billerResponse.has("amountOptions")) {
                // Only reached for fetched bills whose billerResponse carries "amountOptions";
                // otherwise amountOptionMap stays empty and no checkboxes appear.
                amountOptionsJson = billerResponse.getJSONObject("amountOptions");
                // A single "option" object becomes entry 0. An array fills entries 0..length-1 in
                // array order.
                Object amountOptions = amountOptionsJson.get("option");
                if (amountOptions instanceof JSONObject) {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    String amountName = ((JSONObject) amountOptions).getJSONObject("amountName").getString("_text");
                    hm.put("amountName", amountName);
                    String value = ((JSONObject) amountOptions).getJSONObject("amountValue").getString("_text");
                    hm.put("amountValue", value);
                    amountOptionMap.put(0, hm);
                } else if (amountOptions instanceof JSONArray) {
                    for (int j = 0; j < ((JSONArray) amountOptions).length(); j++) {
                        HashMap<String, String> hmap = new HashMap<String, String>();
                        JSONObject singleAmount = ((JSONArray) amountOptions).getJSONObject(j);
                        String amountName = singleAmount.getJSONObject("amountName").getString("_text");
                        hmap.put("amountName", amountName);
                        String amountValue = singleAmount.getJSONObject("amountValue").getString("_text");
                        hmap.put("amountValue", amountValue);
                        amountOptionMap.put(j, hmap);
                    }
                }


            }
            Log.e("amountMap", amountOptionMap.toString());
            // The options area and its label are revealed only when at least one option was
            // parsed.
            if (amountOptionMap.size() > 0) {
                amountOptionsLL.setVisibility(View.VISIBLE);
                findViewById(R.id.billselectLbl).setVisibility(View.VISIBLE);
                for (int k = 0; k < amountOptionMap.size(); k++) {
                    CheckBox newAmountSlot = new CheckBox(getApplicationContext());
                    Log.e("singleAmountHashmap", amountOptionMap.valueAt(k).toString());
                    String amountName = amountOptionMap.valueAt(k).get("amountName");
                    String amountValue = amountOptionMap.valueAt(k).get("amountValue");
                    // The label shows the name and the value divided by 100. For example, value
                    // "2500" gives "<name> ( ₹25.00 )".
                    newAmountSlot.setText(amountName + " ( ₹" + String.format(Locale.ENGLISH, "%.2f", Float.valueOf(amountValue) / 100) + " )");
                    // An effectively final copy of k, captured by the listener and recorded in
                    // selectedIndices.
                    int position = k;
                    newAmountSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            TextView totalAmount = findViewById(R.id.totalAmount);
                            if (isChecked) {
                                selectedIndices.add(position);
                                amount += Integer.valueOf(amountValue);
                                totalAmount.setText("₹" + String.format(Locale.ENGLISH, "%.2f", amount / 100.00));
                            } else {
                                // Boxing the position makes this call remove(Object), which
                                // deletes that value, rather than remove(int), which would delete
                                // by list index.
                                selectedIndices.remove(Integer.valueOf(position));
                                amount -= Integer.valueOf(amountValue);
                                totalAmount.setText("₹" + String.format(Locale.ENGLISH, "%.2f", amount / 100.00));
                            }
                            Log.e("Totalfloat", "" + amount / 100.00);
                        }
                    });
                    amountOptionsLL.addView(newAmountSlot);
                }
            }
            // Parsed the same way as additional info. The object is also forwarded unchanged in
            // the payment JSON.
            inputParams = object.optJSONObject("inputParams");

            if (inputParams != null) {

                // "input" may be a single object or an array; the layout logic mirrors the
                // additional-info block above, but reads "paramName"/"paramValue".
                Object param = inputParams.get("input");
                ConstraintSet cs = new ConstraintSet();
                if (param instanceof JSONObject) {
                    String name = ((JSONObject) param).getJSONObject("paramName").getString("_text");
                    TextView paramNameLbl = new TextView(this);
                    paramNameLbl.setId(View.generateViewId());
                    paramNameLbl.setText(name);
                    String value = ((JSONObject) param).getJSONObject("paramValue").getString("_text");
                    TextView paramValueLbl = new TextView(this);
                    paramValueLbl.setId(View.generateViewId());
                    paramValueLbl.setTypeface(null, Typeface.BOLD);
                    paramValueLbl.setText(value);

                    paramSlot.addView(paramNameLbl);
                    paramSlot.addView(paramValueLbl);
                    cs.clone(paramSlot);

                    cs.connect(paramNameLbl.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    cs.connect(paramNameLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);
                    cs.connect(paramValueLbl.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    cs.connect(paramValueLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);
                    cs.applyTo(paramSlot);


                } else if (param instanceof JSONArray) {
                    // Holds name and value labels alternately, so paramLabels.get(i*2-2) is the
                    // previous row's name label.
                    List<TextView> paramLabels = new ArrayList<>();
                    for (int i = 0; i < ((JSONArray) param).length(); i++) {
                        JSONObject singleParam = ((JSONArray) param).getJSONObject(i);
                        String paramName = singleParam.getJSONObject("paramName").getString("_text");
                        TextView paramNameLbl = new TextView(this);
                        paramNameLbl.setId(View.generateViewId());
                        paramNameLbl.setText(paramName);
                        paramLabels.add(paramNameLbl);
                        String paramValue = singleParam.getJSONObject("paramValue").getString("_text");
                        TextView paramValueLbl = new TextView(this);
                        paramValueLbl.setId(View.generateViewId());
                        paramValueLbl.setTypeface(null, Typeface.BOLD);
                        paramValueLbl.setText(paramValue);
                        paramLabels.add(paramValueLbl);
                        paramSlot.addView(paramNameLbl);
                        paramSlot.addView(paramValueLbl);
                        // Re-cloned each pass so the set includes the newly added views and the
                        // rows already laid out.
                        cs.clone(paramSlot);

                        if (i > 0) {
                            cs.connect(paramNameLbl.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                            cs.connect(paramNameLbl.getId(), ConstraintSet.TOP, paramLabels.get(i * 2 - 2).getId(), ConstraintSet.BOTTOM, 8);
                            cs.connect(paramValueLbl.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                            cs.connect(paramValueLbl.getId(), ConstraintSet.TOP, paramLabels.get(i * 2 - 2).getId(), ConstraintSet.BOTTOM, 8);
                        } else {
                            cs.connect(paramNameLbl.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                            cs.connect(paramNameLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);
                            cs.connect(paramValueLbl.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                            cs.connect(paramValueLbl.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 8);

                        }
                        cs.applyTo(paramSlot);

                    }

                }

            }
        } catch (JSONException e) {
            // The dialog cannot be dismissed any other way, so a malformed response always ends
            // this screen through Close.
            Log.e("JSON", "json error" + e);
            new AlertDialog.Builder(this)
                    .setMessage("Invalid details")
                    .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();


        }

    }

    public void onPay(View view) {
        // Pressing Pay shows the looping wait animation, scrolls it into view and hides the
        // button, so the button cannot be pressed again. Only a token failure makes the button
        // visible again.
        paymentAnimation.setVisibility(View.VISIBLE);
        paymentAnimation.playAnimation();
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);

        view.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);

        //build payment request params
        JSONObject json = new JSONObject();
        try {
            // String.valueOf turns a null mobile into the text "null" rather than failing.
            json.put("customerInfo", new JSONObject().put("customerMobile", String.valueOf(mobile)));
            json.put("billerId", billerId);
            // With org.json, putting a null value removes the key, so a missing inputParams simply
            // leaves "inputParams" out.
            json.put("inputParams", inputParams);
            JSONObject payMethod;
            // The method block differs only in quickPay: "N" for fetched bills and "Y" otherwise.
            // paymentMode and splitPay are the same fixed values in both cases.
            if (fetched) {
                payMethod = new JSONObject("{\n" +
                        "                \"paymentMode\": {\n" +
                        "                    \"_text\": \"Cash\"\n" +
                        "                },\n" +
                        "                \"quickPay\": {\n" +
                        "                    \"_text\": \"N\"\n" +
                        "                },\n" +
                        "                \"splitPay\": {\n" +
                        "                    \"_text\": \"N\"\n" +
                        "                }\n" +
                        "            }");
            } else {
                payMethod = new JSONObject("{\n" +
                        "                \"paymentMode\": {\n" +
                        "                    \"_text\": \"Cash\"\n" +
                        "                },\n" +
                        "                \"quickPay\": {\n" +
                        "                    \"_text\": \"Y\"\n" +
                        "                },\n" +
                        "                \"splitPay\": {\n" +
                        "                    \"_text\": \"N\"\n" +
                        "                }\n" +
                        "            }");
            }
            json.put("paymentMethod", payMethod);
            // Every request carries the same fixed remark entry.
            json.put("paymentInfo", new JSONObject("{\n" +
                    "                \"info\": {\n" +
                    "                    \"infoName\": {\n" +
                    "                        \"_text\": \"Remarks\"\n" +
                    "                    },\n" +
                    "                    \"infoValue\": {\n" +
                    "                        \"_text\": \"Received\"\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }"));


            // One entry per checked option, in the order they were checked, with "amountTag" set
            // to its name and "value" set to its value string. The array stays empty when nothing
            // is checked.
            JSONArray amountInfoArray = new JSONArray();

            if (selectedIndices.size() > 0) {
                for (int l = 0; l < selectedIndices.size(); l++) {
                    // The map's keys are 0..n-1, so valueAt(position) returns the same entry as
                    // get(position).
                    String amountName = amountOptionMap.valueAt(selectedIndices.get(l)).get("amountName");
                    String amountValue = amountOptionMap.valueAt(selectedIndices.get(l)).get("amountValue");
                    amountInfoArray.put(l, new JSONObject().put("amountTag", amountName).put("value", amountValue));
                }
            }
            // The currency and fee fields are fixed literals; only amountTags varies per request.
            JSONObject amountInfoData = new JSONObject("{\n" +
                    "                \"currency\": {\n" +
                    "                    \"_text\": \"356\"\n" +
                    "                },\n" +
                    "                \"custConvFee\": {\n" +
                    "                    \"_text\": \"0\"\n" +
                    "                }\n" +
                    "            }");
            amountInfoData.put("amountTags", amountInfoArray);
            json.put("amountInfo", amountInfoData);
            // As with inputParams, a null additionalInfo or billerResponse drops that key from the
            // payload.
            json.put("additionalInfo", additionalInfo);
            json.put("billerResponse", billerResponse);

            // The body sent is {"data": {"xml": payment JSON, "amt": amount, "reqID": requestId}}.
            HashMap<String, Object> params = new HashMap<>();
            HashMap<String, Object> requestData = new HashMap<>();
            requestData.put("xml", json);
            requestData.put("amt", amount);
            requestData.put("reqID", requestId);
            params.put("data", requestData);

            // getIdToken(false) may return a cached, still-valid token. The request is only built
            // inside the success callback because it needs that token for its header.
            auth.getCurrentUser().getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                @Override
                public void onSuccess(final GetTokenResult result) {
                    final String token = result.getToken();
                    Request<JSONObject> jsonObjectRequest =
                            new JsonObjectRequest(Request.Method.POST,
                                    "https://cloud-functions.example/billoid",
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

                    // Timeout of 300000 ms with zero retries and a zero backoff multiplier, so
                    // Volley never resends the payment POST on its own. A slow reply can keep the
                    // wait animation running for up to five minutes.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0));

                    requestQueue.add(jsonObjectRequest);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    view.setVisibility(View.VISIBLE);
                    paymentAnimation.setVisibility(View.GONE);
                    paymentAnimation.cancelAnimation();
                    statusText.setText("Network error.");
                }
            });


        } catch (JSONException e) {
            // Failure while assembling the payload: no request is sent, the animation and Pay
            // button stay hidden, and the dialog's Close button only dismisses it.
            Log.e("onPAY JSON error", e.toString());
            paymentAnimation.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            new AlertDialog.Builder(this)
                    .setMessage("Unknown error occured. Check 'transaction history' before re-trying.")
                    .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .show();

        }

    }

    /**
     * Expects {"result": {"status", "message"}}; for status "error" it reads result.error.message
     * and result.error.code instead. Every branch turns looping off, so the current range plays
     * once and the end listener pauses on its last frame.
     */
    private void handleResponse(JSONObject response) {
        Log.e("Response", response.toString());

        try {
            JSONObject result = response.getJSONObject("result");
            String status = result.getString("status");
            switch (status) {
                // "success" and "pending" keep the 0.136 start and only extend the end to 0.476.
                // "failed", "error" and any unknown status switch to the 0.775–0.969 range.
                case "success":
                    statusText.setText(result.getString("message"));
                    paymentAnimation.setMaxProgress(0.476f);
                    paymentAnimation.loop(false);
                    break;
                case "pending":
                    statusText.setText(result.getString("message"));
                    paymentAnimation.setMaxProgress(0.476f);
                    paymentAnimation.loop(false);
                    break;
                case "failed":
                    statusText.setText(result.getString("message"));
                    paymentAnimation.setMinAndMaxProgress(0.775f, 0.969f);
                    paymentAnimation.loop(false);
                    break;
                case "error":
                    String error = result.getJSONObject("error").getString("message");
                    String errorCode = result.getJSONObject("error").getString("code");
                    statusText.setText(error);
                    // Only this error code reveals the add button, which leads to AddBalActivity.
                    if (errorCode.equals("BAL00")) {
                        addButton.setVisibility(View.VISIBLE);
                    }
                    paymentAnimation.setMinAndMaxProgress(0.775f, 0.969f);
                    paymentAnimation.loop(false);
                    break;
                default:
                    statusText.setText("Error in request. Check transaction history before re-trying.");
                    paymentAnimation.setMinAndMaxProgress(0.775f, 0.969f);
                    paymentAnimation.loop(false);
                    break;
            }
        } catch (JSONException e) {
            // A reply missing "result", "status" or a field its branch needs is reported like an
            // unknown status.
            statusText.setText("Error in request. Check transaction history before re-trying.");
            paymentAnimation.setMinAndMaxProgress(0.775f, 0.969f);
            paymentAnimation.loop(false);

        }
        // Set after every outcome, so Back no longer asks for confirmation once the server has
        // answered.
        responseReceived = true;
    }

    /**
     * Volley calls this on a transport or HTTP failure, including a timeout after 300 s. The
     * animation is hidden and cancelled, the status asks the user to check history, and Back stops
     * prompting.
     */
    private void onRequestError(VolleyError error) {
        paymentAnimation.setVisibility(View.GONE);
        paymentAnimation.cancelAnimation();
        statusText.setText("Error in request. Check transaction history before re-trying.");
        paymentAnimation.setMinAndMaxProgress(0.775f, 0.969f);
        paymentAnimation.loop(false);
        Log.e("Error-volley", error.toString());
        responseReceived = true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar Up arrow goes through onBackPressed, so it shows the same cancel-payment
        // prompt while no result is known.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further requests run once the activity is destroyed.
        requestQueue.stop();
    }


}
