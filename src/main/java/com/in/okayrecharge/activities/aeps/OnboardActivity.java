/*
 * Collects and submits a merchant's shop KYC details: shop name, address, email, PAN, state and
 * the device's location, plus proof that three document images were uploaded. On creation it
 * starts a location lookup, binds the form, and, when the launching intent carries a "rekyc"
 * extra, loads the user's earlier KYC record so it can be copied into the form. Each document
 * upload runs in AepsKycUploadActivity, and its result flips a flag through onActivityResult. The
 * state is chosen from a dialog or from the prefill, which sets both the display name and a state
 * number. submitKyc checks all of this shared state before writing one Firestore document keyed by
 * the user's uid.
 */
package com.in.okayrecharge.activities.aeps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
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

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.in.okayrecharge.R;
import com.in.okayrecharge.databinding.OnboardBinding;
import com.in.okayrecharge.dialogs.OperatorListDialog;
import com.in.okayrecharge.utils.AppUtils;
import com.in.okayrecharge.utils.EasyLocationProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The activity registers itself as the OperatorListDialog listener, so a state picked in that
 * dialog comes back through onOperatorSelected.
 */
public class OnboardActivity extends AppCompatActivity implements OperatorListDialog.OperatorSelectListener {
    EditText shopNameField;
    EditText shopAddressField;
    EditText emailField;
    EditText panNumberField;
    Button panUploadButton;
    Button aadhaarFrontUploadButton;
    Button aadhaarBackUploadButton;
    Button panStatusButton;
    Button aadhaarFrontStatusButton;
    Button aadhaarBackStatusButton;
    Button proceedButton;

    TextInputLayout stateLayout;
    EditText stateNameField;

    /**
     * Set to true only by onActivityResult on a RESULT_OK from the matching upload request;
     * submitKyc refuses to send until all three are true.
     */
    boolean panUploaded;
    boolean aadhaarFrontUploaded;
    boolean aadhaarBackUploaded;

    /**
     * These request codes route results back through onActivityResult, so each must differ from
     * the others and from the location codes below.
     */
    int panRequestCode = 4754;
    int aadhaarFrontRequestCode = 4128;
    int aadhaarBackRequestCode = 693;

    /**
     * Both stay empty until a state is chosen in the dialog or matched by prefillForm; submitKyc
     * rejects the form while either is empty.
     */
    String state = "";
    String stateNumber = "";

    String stateHint = "Select state";

    /**
     * Stored as text and sent as strings in the location map; they stay empty until a fix arrives,
     * and locationFound then becomes true.
     */
    String latitude = "";
    String longitude = "";

    private final int locationPermissionRequestCode = 4115;
    boolean locationFound = false;
    private final int locationSettingsRequestCode = 2445;
    /**
     * Set only when startLocationUpdates creates locationProvider, so onDestroy can tell whether
     * there is a provider to detach.
     */
    boolean locationUpdatesActive = false;

    private FusedLocationProviderClient locationClient;
    EasyLocationProvider locationProvider;

    private OnboardBinding binding;
    private FirebaseAuth auth;
    FirebaseFirestore firestore;

    /**
     * Values read from the earlier KYC record by onKycDataLoaded and copied into the form by
     * prefillForm; submitKyc uses its own local variables with the same names.
     */
    String shopName, email, pan, shopAddress, residenceState;

    public OnboardActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == panRequestCode) {
                panStatusButton.setVisibility(View.VISIBLE);
                panUploadButton.setEnabled(false);
                panUploaded = true;
            } else if (requestCode == aadhaarFrontRequestCode) {
                aadhaarFrontStatusButton.setVisibility(View.VISIBLE);
                aadhaarFrontUploadButton.setEnabled(false);
                aadhaarFrontUploaded = true;
            } else if (requestCode == aadhaarBackRequestCode) {
                aadhaarBackStatusButton.setVisibility(View.VISIBLE);
                aadhaarBackUploadButton.setEnabled(false);
                aadhaarBackUploaded = true;
            }
        }else if(requestCode == locationSettingsRequestCode){
            // The provider is detached before the prompt, so the user has to turn location on
            // through system settings instead of the in-app request.
            locationProvider.removeLocationUpdates();
            getLifecycle().removeObserver(locationProvider);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Location needs to be turned on for doing banking transactions. You can also turn on location from system settings.");
            builder.setCancelable(false);

            builder.setPositiveButton("Show settings", (dialog, which) -> openLocationSettings(dialog, which));

            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OnboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Merchant onboard");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        fetchLocation();

        shopNameField = findViewById(R.id.shopName);
        shopAddressField = findViewById(R.id.shopAddr);
        emailField = findViewById(R.id.email);
        panNumberField = findViewById(R.id.panNo);
        panUploaded = false;
        aadhaarFrontUploaded = false;
        aadhaarBackUploaded = false;
        panUploadButton = findViewById(R.id.panUpBtn);
        aadhaarFrontUploadButton = findViewById(R.id.adFrontUpBtn);
        aadhaarBackUploadButton = findViewById(R.id.adBackUpBtn);
        panStatusButton = findViewById(R.id.panUpStatus);
        aadhaarFrontStatusButton = findViewById(R.id.adFrontUpSt);
        aadhaarBackStatusButton = findViewById(R.id.adBackUpSt);
        stateLayout = findViewById(R.id.stateLay);
        stateNameField = findViewById(R.id.stateName);
        proceedButton = findViewById(R.id.proceedBtn);

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();

        // If the current user's phone number has fewer than ten characters, the substring below
        // throws.
        String phoneNumber = auth.getCurrentUser().getPhoneNumber();
        String uid = auth.getUid();
        if (uid == null) {
            finish();
        }
        // The file tag is the phone number's last ten characters: for a 13-character number with a
        // country-code prefix, this keeps characters 3 to 12.
        String fileTag = phoneNumber.substring(phoneNumber.length() - 10);

        ProgressBar submitPB = findViewById(R.id.submittingPB);
        TextView submitTV = findViewById(R.id.submitTv);

        // Any non-null "rekyc" extra shows the earlier-details section and reads the record from
        // /admin_info/kyc/users/{uid}; the submission goes to a different collection, ps_users.
        if (getIntent().getStringExtra("rekyc") != null) {
            binding.existingHint.setVisibility(View.VISIBLE);
            binding.hr1.setVisibility(View.VISIBLE);
            binding.name.setVisibility(View.VISIBLE);
            binding.shopTV.setVisibility(View.VISIBLE);
            binding.shopAddrTV.setVisibility(View.VISIBLE);
            binding.emailTV.setVisibility(View.VISIBLE);
            binding.panTV.setVisibility(View.VISIBLE);
            binding.stateTV.setVisibility(View.VISIBLE);
            binding.copy.setVisibility(View.VISIBLE);
            binding.hr2.setVisibility(View.VISIBLE);
            binding.enterInfo.setVisibility(View.VISIBLE);

            firestore.collection("/admin_info/kyc/users/")
                    .document(uid).get()
                    .addOnCompleteListener(task -> onKycDataLoaded(task));
        }

        binding.copy.setOnClickListener(view -> prefillForm(view));

        // The progress views and uid are captured here so the submit handler can swap the button
        // for progress feedback.
        proceedButton.setOnClickListener(view -> submitKyc(submitPB, submitTV, uid, view));

        // All three upload handlers share the same fileTag and uid and differ only in the
        // file-name prefix and request code.
        panUploadButton.setOnClickListener(view -> uploadPan(fileTag, uid, view));

        aadhaarFrontUploadButton.setOnClickListener(view -> uploadAadhaarFront(fileTag, uid, view));

        aadhaarBackUploadButton.setOnClickListener(view -> uploadAadhaarBack(fileTag, uid, view));

        // The dialog's list must stay in the same order as stateMapNumbers in onOperatorSelected,
        // because the selected index is used directly as a position in that array.
        stateLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] stateNames = new String[]{"Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh",
                        "Assam", "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli", "Daman and Diu", "Delhi", "Goa", "Gujarat",
                        "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Lakshadweep Islands",
                        "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Pondicherry",
                        "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};

                OperatorListDialog.newInstance(stateNames, null, stateHint).show(getSupportFragmentManager(), "dialog");
            }
        });
        // Without a key listener the field cannot be typed into, so a tap that opens the same
        // dialog is the only way to set the state.
        stateNameField.setKeyListener(null);
        stateNameField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] stateNames = new String[]{"Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh",
                        "Assam", "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli", "Daman and Diu", "Delhi", "Goa", "Gujarat",
                        "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Lakshadweep Islands",
                        "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Pondicherry",
                        "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};

                OperatorListDialog.newInstance(stateNames, null, stateHint).show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only detaches the provider if startLocationUpdates ran; otherwise locationProvider is
        // still null.
        if (locationUpdatesActive) {
            locationProvider.removeLocationUpdates();
            getLifecycle().removeObserver(locationProvider);
        }
        super.onDestroy();
    }

    /**
     * Opens the upload screen for the Aadhaar back image, named "aadhaar-b-" plus the file tag,
     * under admin/ps_kyc; the result arrives in onActivityResult with aadhaarBackRequestCode.
     */
    private void uploadAadhaarBack(String fileTag, String uid, View view) {
        Intent kycUploadIntent = new Intent(this, AepsKycUploadActivity.class);
        kycUploadIntent.putExtra("file", "aadhaar-b-" + fileTag);
        kycUploadIntent.putExtra("uid", uid);
        kycUploadIntent.putExtra("pathBase", "admin/ps_kyc");
        startActivityForResult(kycUploadIntent, aadhaarBackRequestCode);
    }

    /**
     * Asks for the last known location when fine-location permission is granted; otherwise
     * requests the permission, and onRequestPermissionsResult calls this method again once it is
     * granted.
     */
    private void fetchLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, location -> onLocationReceived(location));
        } else {
            // If the user denies the permission, no retry happens, locationFound stays false, and
            // submitKyc keeps showing the location message.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted permission reads the location it was asked for.
        if (requestCode == locationPermissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        }
    }

    private void startLocationUpdates() {
        locationUpdatesActive = true;
        // Builds a provider for one high-accuracy fix; its request code is the one
        // onActivityResult checks for the location-settings prompt. The provider is registered as
        // a lifecycle observer and is removed after the first fix, on a refused settings prompt,
        // or in onDestroy.
        locationProvider = new EasyLocationProvider.Builder(this)
                .setInterval(1 * 1000)
                .setFastestInterval(2 * 1000)
                .setNumUpdates(1)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setRequestCode(locationSettingsRequestCode)
                .setListener(new EasyLocationProvider.LocationListener() {
                    @Override
                    public void onLocationUpdated(double lat, double lon) {
                        latitude = String.valueOf(lat);
                        longitude = String.valueOf(lon);
                        locationFound = true;
                        Log.e("EasyLocationProvider", "onLocationUpdated:: Latitude: " + lat + " Longitude: " + lon);
                        // A single fix is enough; stop listening right away.
                        locationProvider.removeLocationUpdates();
                        getLifecycle().removeObserver(locationProvider);
                    }

                    @Override
                    public void onGoogleApiClient(com.google.android.gms.common.api.GoogleApiClient googleApiClient, String s) {
                        Log.e("EasyLocationProvider", "onGoogleAPIClient: " + s);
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
     * A last known location is used directly; a null one, as can happen when the device has no
     * cached fix, falls back to startLocationUpdates.
     */
    private void onLocationReceived(Location location) {
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            locationFound = true;
            Log.e("latLon", latitude + "; " + longitude);
        } else {
            // No last known location; request fresh updates instead.
            Log.e("latLon", "location == null");
            startLocationUpdates();
        }
    }

    /**
     * Opens system location settings through AppUtils and closes the prompt; the location is not
     * requested again after this.
     */
    private void openLocationSettings(DialogInterface dialog, int i) {
        AppUtils.openLocationSettings(OnboardActivity.this);
        dialog.cancel();
    }

    /**
     * On success, fills the read-only labels and keeps the values prefillForm needs; on failure
     * nothing is shown and the copy button stays as it was.
     */
    private void onKycDataLoaded(Task task) {
        if (task.isSuccessful()) {
            DocumentSnapshot kycDoc = (DocumentSnapshot) task.getResult();
            binding.name.setText("Name : " + kycDoc.getString("first_name")
                    + " " + kycDoc.getString("middle_name") + " " + kycDoc.getString("last_name"));
            shopName = kycDoc.getString("shop_name");
            binding.shopTV.setText("Shop name : " + shopName);
            // shop_address is read as a map and joined as "line, city, state - pincode"; a record
            // without this map throws here.
            HashMap<String, Object> shopAddressMap = (HashMap) kycDoc.get("shop_address");
            shopAddress = shopAddressMap.get("line_address") + ", " + shopAddressMap.get("city")
                    + ", " + shopAddressMap.get("state") + " - " + shopAddressMap.get("pincode");
            binding.shopAddrTV.setText("Shop Address : " + shopAddress);
            email = kycDoc.getString("email");
            binding.emailTV.setText("Email : " + email);
            pan = kycDoc.getString("pan");
            binding.panTV.setText("PAN : " + pan);

            HashMap<String, Object> residenceAddressMap = (HashMap) kycDoc.get("residence_address");
            residenceState = residenceAddressMap.get("state").toString();
            binding.stateTV.setText("State : " + residenceState);

            // Copying is enabled only after these values are loaded, so prefillForm does not copy
            // empty fields.
            binding.copy.setEnabled(true);
        }
    }

    /**
     * This copies the loaded values into the editable fields. The state is filled only when the
     * stored name is found in storedStateNames.
     */
    private void prefillForm(View view) {
        binding.shopName.setText(shopName);
        binding.shopAddr.setText(shopAddress);
        binding.email.setText(email);
        binding.panNo.setText(pan);

        // The three arrays are parallel: stored state name, display name and state number share an index.
        String[] storedStateNames = new String[]{"Andaman & Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh",
                "Assam", "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli", "Daman and Diu", "Delhi", "Goa", "Gujarat",
                "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Lakshadweep",
                "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Orrisa", "PondiCherry",
                "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};
        String[] aepsStateNames = new String[]{"Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh",
                "Chhattisgarh", "Dadra and Nagar Haveli", "Daman and Diu", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh",
                "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Lakshadweep Islands", "Madhya Pradesh", "Maharashtra", "Manipur",
                "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Pondicherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana",
                "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};
        String[] stateMapNumbers = new String[]{"38", "2", "29",
                "3", "4", "33", "5", "34", "35", "30", "6", "7", "8", "9", "10", "11", "12", "13", "36",
                "14", "15", "16", "17", "18", "19", "20", "32", "21", "22", "23", "24", "1", "25", "27", "31", "28"};

        // The stored name is matched exactly, case included, against the record spellings. For
        // example, "Orrisa" is at index 25, which gives the display name "Odisha" and the number
        // "20".
        int index = Arrays.asList(storedStateNames).indexOf(residenceState);
        // A name that is not in the list gives -1 and leaves state and stateNumber unchanged, so
        // the user has to pick a state from the dialog.
        if (index > -1) {
            stateNumber = stateMapNumbers[index];
            state = aepsStateNames[index];
            binding.stateName.setText(aepsStateNames[index]);
        }
    }

    /**
     * Same as the other uploads, with the "aadhaar-f-" prefix and aadhaarFrontRequestCode.
     */
    private void uploadAadhaarFront(String fileTag, String uid, View view) {
        Intent kycUploadIntent = new Intent(this, AepsKycUploadActivity.class);
        kycUploadIntent.putExtra("file", "aadhaar-f-" + fileTag);
        kycUploadIntent.putExtra("uid", uid);
        kycUploadIntent.putExtra("pathBase", "admin/ps_kyc");
        startActivityForResult(kycUploadIntent, aadhaarFrontRequestCode);
    }

    /**
     * Same as the other uploads, with the "pan-" prefix and panRequestCode.
     */
    private void uploadPan(String fileTag, String uid, View view) {
        Intent kycUploadIntent = new Intent(this, AepsKycUploadActivity.class);
        kycUploadIntent.putExtra("file", "pan-" + fileTag);
        kycUploadIntent.putExtra("uid", uid);
        kycUploadIntent.putExtra("pathBase", "admin/ps_kyc");
        startActivityForResult(kycUploadIntent, panRequestCode);
    }

    /**
     * Checks the form and shared state, then writes the shop record with set, which replaces any
     * existing document at that path; the outcome is shown in statusTextView.
     */
    private void submitKyc(ProgressBar progressBar, TextView statusTextView, String uid, View view) {
        String shopName = shopNameField.getText().toString();
        String shopAddress = shopAddressField.getText().toString();
        String email = emailField.getText().toString();
        String pan = panNumberField.getText().toString();

        boolean notfilled = false;
        String errorMessage = "";

        // Checks run from least to most important; the last failing one decides the message.
        if (!locationFound) {
            errorMessage = "Location is not available yet. Try again.";
            notfilled = true;
        }
        if (!panUploaded || !aadhaarFrontUploaded || !aadhaarBackUploaded) {
            errorMessage = "Upload all documents";
            notfilled = true;
        }

        if (state.isEmpty() || stateNumber.isEmpty()) {
            errorMessage = "Select state name";
            notfilled = true;
        }

        // The PAN must be exactly five capital letters, four digits and one capital letter, such
        // as "ABCDE1234F"; lowercase input fails.
        String panRegex = "[A-Z]{5}[0-9]{4}[A-Z]";
        if (!Pattern.compile(panRegex).matcher(pan).matches()) {
            errorMessage = "Enter correct PAN number";
            notfilled = true;
        }
        String emailRegex = "^[^@ ]+@[^@ ]+\\.[^@ ]+$";
        if (!Pattern.compile(emailRegex).matcher(email).matches()) {
            errorMessage = "Enter correct email id";
            notfilled = true;
        }
        if (shopAddress.isEmpty()) {
            errorMessage = "Enter shop address";
            notfilled = true;
        }
        if (shopName.isEmpty()) {
            errorMessage = "Enter shop name";
            notfilled = true;
        }
        if (notfilled) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        // Capitalises only the first character, so "ram stores" becomes "Ram stores". This is safe
        // because an empty name was rejected above.
        shopName = shopName.substring(0, 1).toUpperCase().concat(shopName.substring(1));
        Map<String, Object> shopInfoMap = new HashMap<>();
        shopInfoMap.put("shop_name", shopName);
        shopInfoMap.put("shop_address", shopAddress);
        shopInfoMap.put("email", email);
        shopInfoMap.put("pan", pan);
        shopInfoMap.put("state", state);
        shopInfoMap.put("state_num", stateNumber);
        // The coordinates are nested under "location" as the strings captured earlier.
        Map<String, Object> locationMap = new HashMap<>();
        locationMap.put("lat", latitude);
        locationMap.put("lon", longitude);
        shopInfoMap.put("location", locationMap);

        // Hiding the button while the write runs prevents a second submission.
        proceedButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        statusTextView.setVisibility(View.VISIBLE);
        if (uid != null) {
            firestore.document("/admin_info/kyc/ps_users/" + uid).set(shopInfoMap)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful())
                            statusTextView.setText("KYC details submitted. It will be activated within one working day");
                        else {
                            statusTextView.setText("An error occurred. Try again.");
                            // The button comes back only after a failure; after a success it stays
                            // hidden, so the form cannot be sent twice.
                            proceedButton.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                    });
        }
    }

    @Override
    public void onOperatorSelected(String opType, String name, int index) {
        if (stateHint.equals(opType)) {
            stateNameField.setText(name);

            // Indexed by the position of the picked name in the dialog's list. For example,
            // "Assam" at index 3 gives "3", and "Telangana" at index 31 gives "1".
            String[] stateMapNumbers = new String[]{"38", "2", "29",
                    "3", "4", "33", "5", "34", "35", "30", "6", "7", "8", "9", "10", "11", "12", "13", "36",
                    "14", "15", "16", "17", "18", "19", "20", "32", "21", "22", "23", "24", "1", "25", "27", "31", "28"};
            state = name;
            stateNumber = stateMapNumbers[index];
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar up arrow enabled in onCreate behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
