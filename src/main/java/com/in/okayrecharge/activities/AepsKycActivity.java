/*
 * Collects AePS KYC details: personal data, a date of birth, residence and shop addresses, and
 * three document uploads (PAN plus proof-of-address front and back). Each upload button starts
 * AepsKycUploadActivity with a file name built from the phone number's last ten digits, plus the
 * uid. onActivityResult then marks the matching document as uploaded when RESULT_OK comes back.
 * Both state fields open OperatorListDialog with the same state list, and onOperatorSelected sends
 * the choice to the residence or shop field according to the dialog header. Submit needs all three
 * uploads and the required fields, capitalizes names and cities, and writes one map to Firestore
 * at admin_info/kyc/users/uid.
 */
package com.in.okayrecharge.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.in.okayrecharge.R;
import com.in.okayrecharge.activities.aeps.AepsKycUploadActivity;
import com.in.okayrecharge.dialogs.OperatorListDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class AepsKycActivity extends AppCompatActivity implements OperatorListDialog.OperatorSelectListener {

    EditText shopStateInput;
    EditText residenceStateInput;
    private EditText dobInput;
    private DatePickerDialog dobPicker;
    /**
     * Set only by the date picker; submit refuses an empty value.
     */
    String dob = "";
    /**
     * Used as the residence dialog's header and again in onOperatorSelected to tell which field a
     * choice belongs to.
     */
    String residenceState = "Select residence state";
    /**
     * Header for the shop dialog; any header other than residenceState is routed to the shop
     * field.
     */
    String shopState = "Select shop state";

    FirebaseFirestore firestore;
    private FirebaseAuth auth;

    Button panUploadButton;
    Button panStatusButton;
    Button poaFrontUploadButton;
    Button poaFrontStatusButton;
    Button poaBackUploadButton;
    Button poaBackStatusButton;

    /**
     * These three distinct codes let onActivityResult tell which document's upload finished.
     */
    int panRequestCode = 457;
    int poaFrontRequestCode = 669;
    int poaBackRequestCode = 314;

    /**
     * Set in onCreate and on each proof-of-address radio change, then read when the upload buttons
     * are clicked.
     */
    String frontFileName = "";
    String backFileName = "";

    /**
     * All three flags must be true before submit proceeds; a radio change resets only the two
     * proof-of-address flags.
     */
    boolean panUploaded = false;
    boolean poaFrontUploaded = false;
    boolean poaBackUploaded = false;

    /**
     * Opens on today's date, and the maximum date is now, so future birth dates cannot be picked.
     */
    private void setupDobPicker() {

        Calendar today = Calendar.getInstance();


        dobPicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                // The picker and Calendar both use zero-based months, so no adjustment is needed.
                newDate.set(year, month, day);
                // For example year 1990, month 0, day 5 formats as "1990-01-05". Locale.ENGLISH
                // keeps the digits ASCII.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                dob = sdf.format(newDate.getTime());
                dobInput.setText(dob);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        dobPicker.getDatePicker().setMaxDate(System.currentTimeMillis());

    }


    @Override
    public void onOperatorSelected(String header, String stateName, int index) {
        // The dialog returns the header it was opened with, which is compared to the residence
        // header here.
        if (header.equals(residenceState)) {
            residenceStateInput.setText(stateName);
        } else {
            shopStateInput.setText(stateName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == panRequestCode && resultCode == RESULT_OK) {
            panStatusButton.setVisibility(View.VISIBLE);
            // The upload button is disabled once done. The proof-of-address buttons are re-enabled
            // on a radio change, but nothing here re-enables the PAN button.
            panUploadButton.setEnabled(false);
            panUploaded = true;
        } else if (requestCode == poaFrontRequestCode && resultCode == RESULT_OK) {
            poaFrontStatusButton.setVisibility(View.VISIBLE);
            poaFrontUploadButton.setEnabled(false);
            poaFrontUploaded = true;
        } else if (requestCode == poaBackRequestCode && resultCode == RESULT_OK) {
            poaBackStatusButton.setVisibility(View.VISIBLE);
            poaBackUploadButton.setEnabled(false);
            poaBackUploaded = true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aeps_kyc);
        setTitle("AePS KYC");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        dobInput = findViewById(R.id.inputDob);
        final EditText firstname = findViewById(R.id.inputFname);
        final EditText middlename = findViewById(R.id.inputMname);
        final EditText lastname = findViewById(R.id.inputLname);
        final EditText email = findViewById(R.id.inputEmail);
        final EditText panNumberInput = findViewById(R.id.inputPanNumber);
        final EditText resAdd = findViewById(R.id.input_res_line_address);
        final EditText resCity = findViewById(R.id.input_res_city);
        residenceStateInput = findViewById(R.id.input_res_state);

        final EditText resPin = findViewById(R.id.input_res_pincode);
        final EditText shopname = findViewById(R.id.input_shop_name);
        final EditText shopAdd = findViewById(R.id.input_shop_line_address);
        final EditText shopCity = findViewById(R.id.input_shop_city);
        shopStateInput = findViewById(R.id.input_shop_state);
        final EditText shopPin = findViewById(R.id.input_shop_pincode);
        final ProgressBar loader = findViewById(R.id.submitting);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        final Button submit = findViewById(R.id.submit);

        // Shared by both state dialogs; only the chosen name is used, not its index.
        final String[] states = new String[]{"Andaman & Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh",
                "Assam", "Bihar", "Chandigarh",
                "Chhattisgarh", "Dadra and Nagar Haveli", "Daman and Diu", "Goa", "Gujarat", "Haryana", "Himachal Pradesh",
                "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Lakshadweep", "Madhya Pradesh", "Maharashtra",
                "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Delhi", "Orrisa", "PondiCherry", "Punjab", "Rajasthan",
                "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};

        // document upload buttons and their status indicators
        panUploadButton = findViewById(R.id.panUpBtn);
        panStatusButton = findViewById(R.id.panUpStatus);
        poaFrontUploadButton = findViewById(R.id.POAfUpBtn);
        poaFrontStatusButton = findViewById(R.id.POAfUpStatus);
        poaBackUploadButton = findViewById(R.id.POAbUpBtn);
        poaBackStatusButton = findViewById(R.id.POAbUpStatus);

        RadioGroup poaRadioGroup = findViewById(R.id.poaRadio);
        final String phoneNumber = auth.getCurrentUser().getPhoneNumber();
        final String uid = auth.getUid();

        // Requires a phone number of at least ten characters; for example "+919876543210" gives
        // "9876543210".
        final String lastTenDigits = phoneNumber.substring(phoneNumber.length() - 10);

        // Aadhaar names are used until the radio group reports a change.
        frontFileName = "aadhaar-f-" + lastTenDigits;
        backFileName = "aadhaar-b-" + lastTenDigits;

        poaRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Aadhaar option selects voter-ID names.
                if (checkedId == R.id.poaAadhaar) {
                    poaFrontUploadButton.setText("Upload Aadhaar front");
                    poaBackUploadButton.setText("Upload Aadhaar back");
                    frontFileName = "aadhaar-f-" + lastTenDigits;
                    backFileName = "aadhaar-b-" + lastTenDigits;
                } else {
                    poaFrontUploadButton.setText("Upload Voter front");
                    poaBackUploadButton.setText("Upload Voter back");
                    frontFileName = "voter-f-" + lastTenDigits;
                    backFileName = "voter-b-" + lastTenDigits;
                }
                // Both sides of the newly chosen document must be uploaded again.
                poaFrontUploaded = poaBackUploaded = false;
                // Both sides can be uploaded again under the new file names.
                poaFrontUploadButton.setEnabled(true);
                poaBackUploadButton.setEnabled(true);
                poaFrontStatusButton.setVisibility(View.GONE);
                poaBackStatusButton.setVisibility(View.GONE);
            }
        });

        panUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent panIntent = new Intent(AepsKycActivity.this, AepsKycUploadActivity.class);
                // The PAN file name does not depend on the radio choice, for example
                // "pan-9876543210".
                panIntent.putExtra("file", "pan-" + lastTenDigits);
                panIntent.putExtra("uid", uid);
                startActivityForResult(panIntent, panRequestCode);
            }
        });

        poaFrontUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent poaFrontIntent = new Intent(AepsKycActivity.this, AepsKycUploadActivity.class);
                // Reads the field when clicked, so the file name follows the current radio choice.
                poaFrontIntent.putExtra("file", frontFileName);
                poaFrontIntent.putExtra("uid", uid);
                startActivityForResult(poaFrontIntent, poaFrontRequestCode);
            }
        });

        poaBackUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent poaBackIntent = new Intent(AepsKycActivity.this, AepsKycUploadActivity.class);
                poaBackIntent.putExtra("file", backFileName);
                poaBackIntent.putExtra("uid", uid);
                startActivityForResult(poaBackIntent, poaBackRequestCode);
            }
        });

        residenceStateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header passed here comes back through onOperatorSelected.
                OperatorListDialog.newInstance(states, null, residenceState).show(getSupportFragmentManager(), "dialog");
            }
        });

        shopStateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperatorListDialog.newInstance(states, null, shopState).show(getSupportFragmentManager(), "dialog");
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String kycEmail = email.getText().toString();
                final String pan = panNumberInput.getText().toString();
                String first = firstname.getText().toString();
                String middle = middlename.getText().toString();
                String last = lastname.getText().toString();
                final String resAddress = resAdd.getText().toString();
                String resCityName = resCity.getText().toString();
                String resState = residenceStateInput.getText().toString();
                final String resPincode = resPin.getText().toString();
                final String shopName = shopname.getText().toString();
                String shopLineAdd = shopAdd.getText().toString();
                String shopCityName = shopCity.getText().toString();
                String shopStateName = shopStateInput.getText().toString();
                final String shopPinCode = shopPin.getText().toString();

                // Uploads are checked before the fields, so missing documents are reported first.
                if (!panUploaded || !poaFrontUploaded || !poaBackUploaded) {
                    Toast.makeText(AepsKycActivity.this, "Upload all documents.", Toast.LENGTH_SHORT).show();
                } else if (!dob.isEmpty() && !kycEmail.isEmpty() && !pan.isEmpty() && !first.isEmpty() && !resAddress.isEmpty() && !resCityName.isEmpty() && !resState.isEmpty() && !resPincode.isEmpty() && !shopName.isEmpty() && !shopLineAdd.isEmpty() && !shopCityName.isEmpty() && !shopStateName.isEmpty() && !shopPinCode.isEmpty()) {
                    loader.setVisibility(View.VISIBLE);
                    submit.setText("Submitting");
                    submit.setEnabled(false);
                    // Only the first character is uppercased; "kumar" becomes "Kumar" and the rest
                    // is left as typed.
                    if (middle.length() > 0) {
                        middle = middle.substring(0, 1).toUpperCase() + middle.substring(1);
                    }
                    if (last.length() > 0) {
                        last = last.substring(0, 1).toUpperCase() + last.substring(1);
                    }
                    final HashMap<String, Object> kycData = new HashMap<>();
                    kycData.put("dob", dob);
                    kycData.put("email", kycEmail);
                    kycData.put("pan", pan);
                    // Safe to index because the first name was checked as non-empty above.
                    kycData.put("first_name", first.substring(0, 1).toUpperCase() + first.substring(1));
                    kycData.put("middle_name", middle);
                    kycData.put("last_name", last);
                    kycData.put("shop_name", shopName.substring(0, 1).toUpperCase() + shopName.substring(1));
                    HashMap<String, Object> residenceAddress = new HashMap<>();
                    // The line address and pincode are read again from the views, which hold the
                    // same text as the values checked above.
                    residenceAddress.put("line_address", resAdd.getText().toString());
                    residenceAddress.put("city", resCityName.substring(0, 1).toUpperCase() + resCityName.substring(1));
                    residenceAddress.put("state", residenceStateInput.getText().toString());
                    residenceAddress.put("pincode", resPin.getText().toString());
                    HashMap<String, Object> shopAddress = new HashMap<>();
                    shopAddress.put("line_address", shopAdd.getText().toString());
                    shopAddress.put("city", shopCityName.substring(0, 1).toUpperCase() + shopCityName.substring(1));
                    shopAddress.put("state", shopStateInput.getText().toString());
                    shopAddress.put("pincode", shopPin.getText().toString());

                    kycData.put("residence_address", residenceAddress);
                    kycData.put("shop_address", shopAddress);
                    // The write happens only when a uid is available.
                    if (uid != null) {
                        // set replaces the whole document at this path with kycData.
                        firestore.document("/admin_info/kyc/users/" + uid).set(kycData).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Toast.makeText(AepsKycActivity.this, "KYC details submitted.", Toast.LENGTH_SHORT).show();
                                    loader.setVisibility(View.GONE);
                                    // On success the button stays disabled and reads "Submitted",
                                    // so the same data is not sent twice.
                                    submit.setText("Submitted");
                                } else {
                                    // On failure the button is restored so the user can submit
                                    // again.
                                    Toast.makeText(AepsKycActivity.this, "An error occurred. Try again.", Toast.LENGTH_SHORT).show();
                                    loader.setVisibility(View.GONE);
                                    submit.setText("Submit");
                                    submit.setEnabled(true);
                                }
                            }
                        });
                    }
                } else {
                    Toast.makeText(AepsKycActivity.this, "Enter all details", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Builds the picker before the date field's click listener can show it.
        setupDobPicker();

        dobInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dobPicker.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's Up button behaves like Back.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        view.getId();
    }
}
