/*
 * Collects the details for a prepaid mobile or DTH recharge, checks them and passes them in an
 * intent to SubmitRecharge. onCreate reads the "type" extra to decide which fields are shown, then
 * wires the pickers. Operator and circle arrive through the bottom sheet and list dialog
 * callbacks. A phone number comes from the contacts picker, through the permission request and
 * onActivityResult, and an amount can come back from GetPlansActivity. The submit handler reads
 * the state these callbacks leave behind (rechargeType, stvSelected, fastRoute, the field texts).
 * onStart attaches a Firestore listener that keeps balance current for the options menu, and
 * onStop removes it.
 */
package com.in.okayrecharge.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.in.okayrecharge.AddBalActivity;
import com.in.okayrecharge.GetPlansActivity;
import com.in.okayrecharge.R;
import com.in.okayrecharge.SubmitRecharge;
import com.in.okayrecharge.dialogs.OperatorListBottomSheet;
import com.in.okayrecharge.dialogs.OperatorListDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both picker fragments report back through the two listener methods below, which tell their lists
 * apart by the tag string passed when each list was opened.
 */
public class RechargeInputActivity extends AppCompatActivity implements OperatorListDialog.OperatorSelectListener, OperatorListBottomSheet.BottomSheetSelectListener {

    private EditText amountInput, subscriberIdInput;
    private TextInputLayout mobileLayout, operatorLayout, subscriberIdLayout, amountLayout, circleLayout;
    private ImageButton contactPickButton;
    AutoCompleteTextView circleInput, operatorInput;
    private Button submitButton;
    private TextView viewPlansView;
    private Group fastGroup;
    private Switch fastSwitch;
    private RadioGroup typeRadioGroup;
    private FirebaseAuth auth;
    String tag = "RechargeInputActivity", category;
    /**
     * Set by the two type radio buttons and reset to false whenever an operator choice hides that
     * radio group; sent to SubmitRecharge as the "ttstv" extra.
     */
    private boolean stvSelected = false;
    /**
     * The "prepaid" start value is replaced in onCreate by the intent's "type" extra.
     */
    private String rechargeType = "prepaid", selectedOperator;
    private RequestQueue requestQueue;
    private FirebaseFirestore firestore;
    private ListenerRegistration userListener;
    /**
     * Mirrors fastSwitch. When true, " (fast route)" is appended to the operator name sent on
     * submit.
     */
    private boolean fastRoute = false;
    /**
     * These strings are the picker titles and also the tags the selection callbacks compare
     * against, so changing one changes both.
     */
    private String operatorPlaceholder = "Select operator", circlePlaceholder = "Select circle";
    /**
     * Shown in the menu as "₹0.0" until the first Firestore snapshot with a balance arrives.
     */
    private Double balance = 0.0;
    /**
     * Stays empty until a circle is chosen in the list dialog. While it is empty, each prepaid
     * operator pick opens the circle list automatically.
     */
    private String selectedCircle = "";

    
    /**
     * Reached from the click listeners set on the two type radio buttons in onCreate. It sets
     * stvSelected according to which button was clicked and is checked.
     */
    private void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radio_typestv :
                if (checked)
                    stvSelected = true;
                    break;
            case R.id.radio_typett:
                if (checked)
                    stvSelected = false;
                    break;
        }
    }

    /**
     * Without READ_CONTACTS it asks for the permission with code 710, and
     * onRequestPermissionsResult opens the picker once it is granted. With the permission it opens
     * the contact picker with code 1048, whose result onActivityResult handles.
     */
    private void pickContact(View view){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    710);

        }else{
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 1048);
        }
    }

    /**
     * "which" is the position in the array shown by the operator click listener. For DTH, position
     * 0 (Airtel Digital TV) sets "Customer Id", 1 (Dish TV) "Viewing Card Number", 2 and 3 (Sun
     * Direct, Tata Play) "Smart Card Number", and 4 (Videocon d2h) falls to "Subscriber ID".
     */
    @Override
    public void onBottomSheetItemSelected(String listTag, String value, int which) {
        if(listTag.equals(operatorPlaceholder)){
            selectedOperator = value;
            operatorInput.setText(value);
            if(rechargeType.equals("dth")){
                // Change subscriber id hint according to DTH
                switch (which){
                    case 0:
                        subscriberIdLayout.setHint("Customer Id"); break;
                    case 1:
                        subscriberIdLayout.setHint("Viewing Card Number"); break;
                    case 2:
                        subscriberIdLayout.setHint("Smart Card Number"); break;
                    case 3:
                        subscriberIdLayout.setHint("Smart Card Number"); break;
                    default:
                        subscriberIdLayout.setHint("Subscriber ID");
                }
            }else if(rechargeType.equals("prepaid")){
                // Prepaid positions: 0 airtel and 2 Jio show the fast-route switch, 1 BSNL and 3
                // MTNL show the type radio group, and 4 Vi shows neither.
                switch (which){
                    case 0:
                        fastGroup.setVisibility(View.VISIBLE);
                        typeRadioGroup.setVisibility(View.GONE);
                        // Clearing the flag here keeps a hidden radio group from leaving a true
                        // "ttstv" value in the submit extras.
                        stvSelected = false;
                        break;
                    case 1:
                        typeRadioGroup.setVisibility(View.VISIBLE);
                        fastGroup.setVisibility(View.GONE);
                        // Unchecking the switch fires its change listener, which resets fastRoute
                        // to false for operators without a fast route.
                        fastSwitch.setChecked(false);
                        break;
                    case 2:
                        fastGroup.setVisibility(View.VISIBLE);
                        typeRadioGroup.setVisibility(View.GONE);
                        stvSelected = false;
                        break;
                    case 3:
                        typeRadioGroup.setVisibility(View.VISIBLE);
                        fastGroup.setVisibility(View.GONE);
                        fastSwitch.setChecked(false);
                        break;
                    default:
                        fastGroup.setVisibility(View.GONE);
                        fastSwitch.setChecked(false);
                        typeRadioGroup.setVisibility(View.GONE);
                        stvSelected = false;
                }
                // Opens the same circle list as the circle field, but only until a circle has been
                // stored in selectedCircle.
                if(selectedCircle.length() == 0){
                    OperatorListDialog.newInstance(new String[]{"Andhra Pradesh", "Assam", "Bihar", "Chennai", "Delhi", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu And Kashmir",
                            "Karnataka", "Kerala", "Kolkata", "Madhya Pradesh", "Maharashtra", "Mumbai", "North East", "Orissa", "Punjab", "Rajasthan", "Tamil Nadu",
                            "UP East", "UP West", "West Bengal"}, null, circlePlaceholder).show(getSupportFragmentManager(), "dialog");
                }
            }

        }else if(listTag.equals(circlePlaceholder)){
            // Fills the field without updating selectedCircle. The circle list in this class is
            // opened with OperatorListDialog, whose picks arrive through onOperatorSelected
            // instead.
            circleInput.setText(value);
        }

    }

    /**
     * Callback of OperatorListDialog. Only a pick from the circle list is acted on.
     */
    @Override
    public void onOperatorSelected(String listTag, String value, int resImg) {
        if(listTag.equals(circlePlaceholder)){
            circleInput.setText(value);
            // Remembering the circle stops the circle list from reopening on later prepaid
            // operator picks.
            selectedCircle = value;
        }
    }

    /**
     * Handles two request codes: 1048 from the contact picker and 4576 from GetPlansActivity.
     * Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1048){
            Cursor cursor = null;
            if(resultCode == RESULT_OK){
                String phoneNo = "";
                List<String> contacts = new ArrayList<String>();

                try{
                    Uri uri = data.getData();
                    // The last path segment of the picked contact URI is the contact id, used to
                    // select that contact's phone rows.
                    String contactId = uri.getLastPathSegment();
                    cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"=?",
                            new String[]{contactId},
                            null);

                    int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    // Collects every number stored for the contact in cursor order. phoneNo ends
                    // up holding the last one read.
                    if(cursor.moveToFirst()){
                        while(!cursor.isAfterLast()){
                            phoneNo = cursor.getString(phoneNumberIndex);
                            contacts.add(phoneNo);
                            cursor.moveToNext();
                        }

                    }else{
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // The collected numbers become the items of the chooser dialog built below.
                    CharSequence[] items = contacts.toArray(new String[contacts.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);


                    builder.setTitle("Choose a number");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            String selectedNumber = items[item].toString();
                            // Example: "+91 98765-43210" loses its non-digits to become
                            // "919876543210". That is 12 digits, so the last 10 are kept:
                            // "9876543210".
                            selectedNumber = selectedNumber.replaceAll("[^0-9]", "");
                            if (selectedNumber.length() > 10) {
                                selectedNumber = selectedNumber.substring(selectedNumber.length() - 10);
                            }

                            mobileLayout.getEditText().setText(selectedNumber);
                        }
                    });
                    Dialog alert = builder.create();
                    // The chooser appears only for more than one number. A single number goes
                    // straight into the field, trimmed to its last 10 digits as in the chooser.
                    if(contacts.size() > 1) {
                        alert.show();
                    }
                    else {
                        // With exactly one number this is that number. With none, phoneNo is still
                        // "", so the mobile field is cleared.
                        phoneNo = phoneNo.replaceAll("[^0-9]", "");
                        if (phoneNo.length() > 10) {
                            phoneNo = phoneNo.substring(phoneNo.length() - 10);
                        }
                        mobileLayout.getEditText().setText(phoneNo);
                    }

                    if (phoneNo.length() == 0) {
                    }
                }
            }
        }else if(requestCode == 4576){
            if(resultCode == RESULT_OK){
                // The plans screen returns the amount as an int extra. A missing extra reads as 0,
                // and only a positive value replaces the typed amount.
                int rcAmt = data.getIntExtra("amount", 0);
                if(rcAmt > 0){
                    amountInput.setText(String.valueOf(rcAmt));
                }
            }
        }
    }

    /**
     * Views are looked up before the type switch because each branch sets their visibility.
     * Listeners are attached only after the switch, so an unknown type finishes with none set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_input);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Prepaid Recharge");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        
        Intent rcIntent = getIntent();
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        // Only "dth" and "prepaid" are handled below. Any other value finishes the activity before
        // the request queue and the remaining listeners are set up.
        rechargeType = rcIntent.getStringExtra("type");
        category = rcIntent.getStringExtra("cat");
        circleLayout = findViewById(R.id.circleLayout);
        circleInput = findViewById(R.id.inputCircle);
        operatorInput = findViewById(R.id.inputOp);
        mobileLayout = findViewById(R.id.mobileLayout);
        operatorLayout = findViewById(R.id.opLayout);
        subscriberIdLayout = findViewById(R.id.subsID);
        amountLayout = findViewById(R.id.amountLay);
        submitButton = findViewById(R.id.btnSubmitRC);
        typeRadioGroup = findViewById(R.id.ttspl);
        contactPickButton = findViewById(R.id.contactpick);
        subscriberIdInput = findViewById(R.id.inputSubsID);
        viewPlansView = findViewById(R.id.viewPlans);
        amountInput = findViewById(R.id.inputAmount);
        fastGroup = findViewById(R.id.fastGroup);
        fastSwitch = findViewById(R.id.fastSwitch);
        // Keeps fastRoute in step with the switch, including changes made in code by
        // onBottomSheetItemSelected.
        fastSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                fastRoute = isChecked;
            }
        });
        // The info icon only explains the fast route, in English and Hindi. It changes no state.
        findViewById(R.id.fastIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(RechargeInputActivity.this)
                        .setMessage("Use fast route when normal route is not working. Fast route has high success rate and reduced cashback.\n______________\n\n" +
                                "जब साधारण रूट से रिचार्ज नहीं हो रहा है, तब \u095eास्ट रूट का उपयोग करे। \u095eास्ट रूट में रिचार्ज सफल होने का सम्भावना ज्यादा है और कैशबैक कम।")
                        .setPositiveButton("OK, understood.", null)
                        .show();
            }
        });
        
        switch (rechargeType){
            case "dth":
                setTitle("DTH Recharge");
                subscriberIdLayout.setVisibility(View.VISIBLE);
                mobileLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.GONE);
                typeRadioGroup.setVisibility(View.GONE);
                contactPickButton.setVisibility(View.GONE);
                operatorLayout.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.VISIBLE);
                viewPlansView.setVisibility(View.GONE);
                rechargeType = "dth";
                break;

            case "prepaid":
                circleLayout.setHint("Circle");
                // Prepaid starts with an empty operator field, so the operator check on submit
                // fails until one is picked.
                operatorInput.getText().clear();
                mobileLayout.setVisibility(View.VISIBLE);
                circleLayout.setVisibility(View.VISIBLE);
                subscriberIdLayout.setVisibility(View.GONE);
                mobileLayout.setHint("Mobile No");
                contactPickButton.setVisibility(View.VISIBLE);
                operatorLayout.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.VISIBLE);
                viewPlansView.setVisibility(View.VISIBLE);
                rechargeType = "prepaid";

                break;
            
            default:
                finish();
                return;
        }
        requestQueue = Volley.newRequestQueue(this);

        try {
            String url = "https://api.example/createOid";

            // Sends a POST whose JSON body is {"data":""}. Both response and error listeners are
            // null, so nothing here reads the reply.
            JSONObject jsonBody = new JSONObject("{\"data\":\"\"}");
            JsonObjectRequest oidRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, null, null);
            requestQueue.add(oidRequest);

        } catch (JSONException e) {
            // The only JSON parsed here is the fixed body literal above.
            e.printStackTrace();
        }


        RadioButton ttRad = findViewById(R.id.radio_typett);
        ttRad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonClicked(view);
            }
        });
        RadioButton spRad = findViewById(R.id.radio_typestv);
        spRad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonClicked(view);
            }
        });

        // Removing the key listeners stops typing into these two fields. Their text changes only
        // through the pickers opened by the click listeners below.
        operatorInput.setKeyListener(null);
        circleInput.setKeyListener(null);
        operatorInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rechargeType.equals("prepaid")){
                    // The order of names must match the position cases in
                    // onBottomSheetItemSelected. Each logo is paired with the name at the same
                    // index.
                    OperatorListBottomSheet.newInstance(new String[]{"airtel", "BSNL", "Jio", "MTNL", "Vi"}, new int[]{
                            R.drawable.ic_airtel_logo,
                            R.drawable.ic_bsnl_logo,
                            R.drawable.ic_rjio_logo,
                            R.drawable.ic_mtnl_logo,
                            R.drawable.ic_vi_logo}, operatorPlaceholder).show(getSupportFragmentManager(), "dialog");
                }
                else if(rechargeType.equals("dth")){
                    // The DTH order likewise decides which subscriber id hint each operator gets
                    // in onBottomSheetItemSelected.
                    OperatorListBottomSheet.newInstance(new String[]{"Airtel Digital TV", "Dish TV", "Sun Direct", "Tata Play", "Videocon d2h"}, new int[]{
                            R.drawable.ic_airtel_logo, R.drawable.ic_dish_logo, R.drawable.ic_sun_direct, R.drawable.ic_tata_play_new, R.drawable.ic_d2h_logo}, operatorPlaceholder).show(getSupportFragmentManager(), "dialog");
                }
            }
        });
        circleInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list's title is circlePlaceholder, so the pick is routed to the circle
                // branch of onOperatorSelected.
                OperatorListDialog.newInstance(new String[]{"Andhra Pradesh", "Assam", "Bihar", "Chennai", "Delhi", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu And Kashmir",
                        "Karnataka", "Kerala", "Kolkata", "Madhya Pradesh", "Maharashtra", "Mumbai", "North East", "Orissa", "Punjab", "Rajasthan", "Tamil Nadu",
                        "UP East", "UP West", "West Bengal"}, null, circlePlaceholder).show(getSupportFragmentManager(), "dialog");
            }
        });

        // Runs on both gaining and losing focus, so an error shown by a failed submit is cleared
        // as soon as the user moves through the field.
        mobileLayout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mobileLayout.setErrorEnabled(false);
            }
        });
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                amountLayout.setErrorEnabled(false);
            }
        });
        subscriberIdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                subscriberIdLayout.setErrorEnabled(false);
            }
        });
        viewPlansView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plans screen needs an operator and a circle. The mobile number is passed as
                // typed and may be empty.
                String operatorName = operatorInput.getText().toString();
                String rcCircle = circleInput.getText().toString();
                String mNo = mobileLayout.getEditText().getText().toString();
                int rcerr = 0;
                if(operatorName.equals("")){
                    operatorLayout.setError("Select operator");
                    rcerr = 1;
                }
                if(rcCircle.equals("")){
                    circleLayout.setError("Select circle");
                    rcerr = 1;
                }
                if (rcerr != 0)
                    return;

                Intent plansIntent = new Intent(RechargeInputActivity.this, GetPlansActivity.class);
                plansIntent.putExtra("o", operatorName);
                plansIntent.putExtra("c", rcCircle);
                plansIntent.putExtra("n", mNo);
                // The chosen plan's amount comes back under request code 4576 in onActivityResult.
                startActivityForResult(plansIntent, 4576);
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first, so that error messages set below are not covered.
                View v = getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // Every check below runs before the single return, so all failing fields show
                // their errors at once rather than only the first.
                int rcerr = 0;
                String mNo = mobileLayout.getEditText().getText().toString();
                String operatorName = operatorInput.getText().toString();
                String rcCircle = circleInput.getText().toString();
                String amnt = amountLayout.getEditText().getText().toString();
                String subsId = subscriberIdLayout.getEditText().getText().toString();

                // onCreate keeps only "dth" or "prepaid" as rechargeType, so these operator and
                // amount checks apply to both.
                if (!rechargeType.equals("electric") && !rechargeType.equals("postpaid")) {
                    if (operatorName.equals("")) {
                        operatorLayout.setError("Select operator");
                    rcerr = 1;}
                }
                if (!rechargeType.equals("electric") && !rechargeType.equals("postpaid")) {

                    // The amount must be a whole number with no leading zero. "100" passes, while
                    // "0", "050" and "10.5" fail.
                    if (amnt.equals("") || !amnt.matches("^[1-9]\\d*$")) {
                        amountLayout.setError("Enter amount");
                        rcerr = 1;
                    }
                }
                // For DTH the subscriber id is required, and its hint depends on the operator
                // picked.
                if (rechargeType.equals("dth") || rechargeType.equals("electric")) {

                    if (subsId.equals("")) {
                        subscriberIdLayout.setError("Enter details");
                        rcerr = 1;
                    }
                }
                if (!rechargeType.equals("dth")) {
                    // Prepaid numbers must be exactly 10 digits starting with 6 to 9. "9876543210"
                    // passes, while "5876543210" and a 9-digit entry fail.
                    if (mNo.equals("") || !mNo.matches("^[6789]\\d{9}$")) {
                        rcerr = 1;
                        mobileLayout.setError("Enter 10-digit mobile number");
                    }
                    if (rcCircle.equals("")) {
                        circleLayout.setError("Select an item");
                        rcerr = 1;
                    }
                }
                if (rcerr != 0)
                    return;
                
                // All fields are sent whatever the type. A DTH recharge sends the mobile and
                // circle texts as read from their hidden fields.
                Intent submitIntent = new Intent(RechargeInputActivity.this, SubmitRecharge.class);
                submitIntent.putExtra("subsid", subsId);
                submitIntent.putExtra("mobile", mNo);
                submitIntent.putExtra("circle", rcCircle);
                submitIntent.putExtra("ttstv", stvSelected);
                submitIntent.putExtra("rcType", rechargeType);
                // Example: with the switch on, "Jio" is sent as "Jio (fast route)".
                if(fastRoute) {
                    submitIntent.putExtra("operator", (operatorName+" (fast route)"));
                }
                else{
                    submitIntent.putExtra("operator", operatorName);
                }
                submitIntent.putExtra("amount", amnt);
                startActivity(submitIntent);
                // Finishing removes this form from the back stack once the recharge screen is
                // started.
                finish();
                
            }
        });

        contactPickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    pickContact(view);
            }
        });

    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appbar_bal_menu, menu);
        // Returning true makes the menu show, with its balance item titled by
        // onPrepareOptionsMenu.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The balance item and the add-money item both open AddBalActivity.
        if (id == R.id.add_money || id == R.id.balance){
            startActivity(new Intent(RechargeInputActivity.this, AddBalActivity.class));
            return true;
        }
        // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after every invalidateOptionsMenu call from the Firestore listener. Example:
        // a balance of 150.5 shows as "₹150.5".
        MenuItem bal = menu.findItem(R.id.balance);
        bal.setTitle("₹"+balance);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 710 is the code pickContact uses. On a grant the picker opens at once, so the user does
        // not have to tap the contact button again.
        if (requestCode == 710) {
            // grantResults can be empty when the permission request is interrupted, which is
            // treated the same as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(RechargeInputActivity.this, "Read contact permission granted!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1048);

            } else {
                Toast toast = Toast.makeText(RechargeInputActivity.this, "Please grant contact permission to pick contacts from phone. You can also allow this from setting.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * The listener is attached only when a user is signed in. On an error the snapshot is null and
     * the balance is left as it was.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String uid = auth.getUid();
        if(uid != null){
            userListener = firestore.collection("users").document(uid).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException error) {
                    if (value != null && value.exists()){
                        // A document without a numeric "balance" field keeps the previous value.
                        if(value.getDouble("balance") != null) {
                            balance = value.getDouble("balance");
                            // Asks the system to rebuild the menu, which runs onPrepareOptionsMenu
                            // with the new balance.
                            invalidateOptionsMenu();
                        }
                    }
                }
            });
        }
    }

    /**
     * Paired with onStart, so snapshot updates stop while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // No listener is registered when no user is signed in
        if (userListener != null) {
            userListener.remove();
        }
    }
}
