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
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.in.okayrecharge.AddBalActivity;
import com.in.okayrecharge.R;
import com.in.okayrecharge.SubmitBillActivity;
import com.in.okayrecharge.dialogs.OperatorListDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the inputs for one bill category, chosen by the "type" extra. After a biller is picked
 * from the dialog, the screen either fetches the bill, validates the inputs, or goes straight to
 * the submit screen with an entered amount.
 */
public class BillInputActivity extends AppCompatActivity implements OperatorListDialog.OperatorSelectListener {

    @Override
    public void onOperatorSelected(String listHeader, String operator, int index) {
        // billerNames, billerConfigs and inputParamLabels are parallel arrays joined only by this
        // index. The operator must be an exact entry of billerNames; for any other text indexOf
        // returns -1 and the array reads below throw ArrayIndexOutOfBoundsException.
        int position = Arrays.asList(billerNames).indexOf(operator);

        inputBiller.setText(operator);

        // Configuration is applied only when the dialog reports the same header that was passed in
        // as searchHint. For any other header only the biller text changes, and the previous
        // biller's id, labels and flags stay in place.
        if (listHeader.equals(searchHint)) {
            //select user input params for biller

            String fetchReq = billerConfigs[position][1];
            String valReq = billerConfigs[position][2];

            if (fetchReq.equals("MANDATORY")) {
                //single input and mandatory fetch
                fetchRequired = true;
                amountLayout.setVisibility(View.GONE);
                fetchOptionGroup.setVisibility(View.GONE);
            } else if (fetchReq.equals("OPTIONAL")) {
                // These two lines repeat what the radio listener does. check() fires no change
                // callback when the fetch button is already checked, so without them the state
                // could be left over from the previous biller.
                fetchRequired = true;
                amountLayout.setVisibility(View.GONE);
                fetchOptionGroup.setVisibility(View.VISIBLE);
                fetchOptionGroup.check(R.id.radiofetch);
                // The user may switch to entering the amount, which then takes the no-fetch path.
                validationRequired = valReq.equals("OPTIONAL") || valReq.equals("MANDATORY");
            } else {
                //show amount
                fetchRequired = false;
                fetchOptionGroup.setVisibility(View.GONE);
                amountLayout.setVisibility(View.VISIBLE);

                // Column 2 matters only when no fetch is used. In the MANDATORY branch
                // validationRequired keeps its previous value, and the submit handler tests
                // fetchRequired before it.
                if (valReq.equals("OPTIONAL") || valReq.equals("MANDATORY")) {
                    validationRequired = true;
                } else {
                    validationRequired = false;
                }
            }

            billerId = billerConfigs[position][0];
            // Index i in this row belongs to inputLayouts[i]. The submit loop reads the value for
            // label i from that same layout.
            inputParamNames = inputParamLabels[position];

            for (int i = 0; i < inputLayouts.length; i++) {
                if (inputParamNames.length > i) {
                    String lab = inputParamLabels[position][i];
                    inputLayouts[i].setHint(lab);
                    // The match is case-sensitive. "Consumer Mobile No" and "MobileNo" are hidden,
                    // but "MOBILE NUMBER" does not match and stays visible as a normal field.
                    // Hidden fields are filled from the top mobile field at submit, so the same
                    // rule must hold in both places.
                    if (lab.contains("Mobile") || lab.equals("Registered Contact Number")) {
                        //hide
                        inputLayouts[i].setVisibility(View.GONE);
                    } else {
                        inputLayouts[i].setVisibility(View.VISIBLE);

                    }
                } else {
                    // Fields beyond the biller's label count are hidden but keep any text typed
                    // earlier. Submit reads only the first inputParamNames.length fields, so
                    // leftover text is never sent.
                    inputLayouts[i].setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Starts empty so a submit before any biller is chosen reads no parameter fields.
     */
    String[] inputParamNames = new String[0];
    String[][] inputParamLabels;
    /**
     * Maps each label to the value sent for it. It is rebuilt on every submit, and being a HashMap
     * its iteration order is not the label order.
     */
    private HashMap<String, String> inputParams = new HashMap<>();

    String[] billerNames;
    String[][] billerConfigs;
    /**
     * Passed to the biller dialog as its header and compared against it in onOperatorSelected.
     */
    String searchHint = "Search biller";
    String billType;
    int billerIconRes;

    private Button btnSubmit;

    private TextInputLayout mobileLayout, billerLayout, subsIdLayout, param2Layout, param3Layout, param4Layout, amountLayout;
    private EditText amountInput, param2Input;
    private ImageButton btnPickContact;
    private AutoCompleteTextView inputBiller;

    RadioGroup fetchOptionGroup;
    TextInputLayout[] inputLayouts;
    private String pendingName = "";
    private boolean isSearching = false;
    private String pendingMobile = "";
    private String pendingBillerCode = "";
    private String pendingAmount = "";
    /**
     * Chooses the submit path: fetch the bill, or validate or submit with an entered amount. It
     * also decides whether the amount field is shown.
     */
    private boolean fetchRequired = false;
    private boolean validationRequired = false;

    private String billerId;


    private RequestQueue requestQueue;
    private AlertDialog loadingDialog;

    private FirebaseAuth auth;
    private FirebaseFirestore firestore;
    private ListenerRegistration balanceListener;

    /**
     * Shown in the menu title and updated from the user's document while the screen is visible.
     */
    private Double balance = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_input);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The caller must pass the "type" extra. A switch on a null String throws
        // NullPointerException, and an unknown value falls to the default case and closes the
        // screen.
        billType = getIntent().getStringExtra("type");

        inputBiller = findViewById(R.id.inputBiller);
        mobileLayout = findViewById(R.id.mobileLayout);
        billerLayout = findViewById(R.id.billerLayout);
        subsIdLayout = findViewById(R.id.subsID);
        param2Layout = findViewById(R.id.param2Lay);
        param3Layout = findViewById(R.id.param3Lay);
        param4Layout = findViewById(R.id.param4Lay);
        amountLayout = findViewById(R.id.amountLay);

        btnSubmit = findViewById(R.id.btnSubmitRC);
        btnPickContact = findViewById(R.id.contactpick);

        EditText inputSubsId = findViewById(R.id.inputSubsID);
        amountInput = findViewById(R.id.inputAmount);

        param2Layout = findViewById(R.id.param2Lay);
        param2Input = findViewById(R.id.inputParam2);

        fetchOptionGroup = findViewById(R.id.fetchopt);

        // The fetch button hides the amount because the fetched bill supplies it. The other choice
        // lets the user type an amount and submit without a fetch.
        fetchOptionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiofetch) {
                    fetchRequired = true;
                    amountLayout.setVisibility(View.GONE);
                } else {
                    fetchRequired = false;
                    amountLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();

        // Each case fills the three parallel arrays for one category. Adding, removing or
        // reordering a biller needs the same change at the same position in billerNames,
        // billerConfigs and inputParamLabels.
        switch (billType) {
            case "broadband":
                this.setTitle("Broadband bill payment");

                billerNames = new String[]{"ACT Fibernet", "Asianet Broadband", "Airtel Broadband", "Comway Broadband",
                        "Connect Broadband", "DEN Broadband", "ION", "Flash Fibernet", "Fusionnet Web Services Private Limited",
                        "Hathway Broadband", "Instanet Broadband", "Instalinks", "Mnet Broadband", "Netplus Broadband",
                        "Nextra Broadband", "Spectra", "Tikona Infinet Pvt Ltd", "Timbl Broadband", "TTN Broadband",
                        "Vfibernet Broadband"};

                // Each row is {biller id, fetch mode, validation mode}. A fetch mode of
                // "MANDATORY" or "OPTIONAL" routes the biller through a bill fetch. Any other
                // value, such as "NOT_SUPPORTED" or "", shows the amount field instead.
                billerConfigs = new String[][]{{"ACT000000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"ASIABB000NAT01", "NOT_SUPPORTED", "MANDATORY"},
                        {"ATBROAD00NAT01", "NOT_SUPPORTED", "OPTIONAL"},
                        {"COMWBB000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"CONBB0000PUN01", "MANDATORY", "NOT_SUPPORTED"},
                        {"DENB00000NATIO", "MANDATORY", "NOT_SUPPORTED"},
                        {"DVOIS0000NAT02", "MANDATORY", "NOT_SUPPORTED"},
                        {"FLAS00000NATVZ", "MANDATORY", "NOT_SUPPORTED"},
                        {"FUSNBB000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"HATHWAY00NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"INST00000BIHKL", "MANDATORY", "NOT_SUPPORTED"},
                        {"INST00000CHHZV", "OPTIONAL", "NOT_SUPPORTED"},
                        {"MNET00000ASM5W", "MANDATORY", "NOT_SUPPORTED"},
                        {"NETP00000PUNS8", "MANDATORY", "NOT_SUPPORTED"},
                        {"NEXTRA000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"SPENET000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"TIKO00000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"TIMB00000NATRQ", "MANDATORY", "NOT_SUPPORTED"},
                        {"TTN000000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        {"VFIB00000NATJJ", "MANDATORY", "NOT_SUPPORTED"}
                };

                // Labels are listed in the order the input fields are filled. Each label also
                // becomes the parameter name sent to the server.
                inputParamLabels = new String[][]{
                        //act fibernet
                        {"Account Number/User Name"},
                        //Asianet Broadband
                        {"Sub Code"},
                        //Airtel broadband
                        {"Landline Number with STD code"},
                        //Comway Broadband
                        {"Customer Id"},
                        //Connect Broadband
                        {"Directory Number"},
                        //DEN Broadband
                        {"User Id"},
                        //ION
                        {"customerId"},
                        //Flash Fibernet
                        {"Customer Number"},
                        //Fusionnet Web Services Private Limited
                        {"Customer Id"},
                        //Hathway Broadband
                        {"Customer ID"},
                        //Instanet Broadband
                        {"UserId/Mobile Number"},
                        //Instalinks
                        {"Customer Id/User Name"},
                        //Mnet Broadband
                        {"UserId"},
                        //Netplus Broadband
                        {"Billing Account Number"},
                        //Nextra Broadband
                        {"Consumer ID"},
                        //Spectra
                        {"CAN/Account ID"},
                        //Tikona Infinet Pvt Ltd
                        {"Service Id"},
                        //Timbl Broadband
                        {"CustomerId/RMN"},
                        //TTN Broadband
                        {"Account No"},
                        //Vfibernet Broadband
                        {"Account No"},
                };
                billerIconRes = R.drawable.ic_broadband;
                break;
            case "landline":
                this.setTitle("Landline bill payment");

                billerNames = new String[]{"Airtel Landline", "BSNL Landline - Corporate", "BSNL Landline - Individual", "Tata Docomo CDMA Landline",
                        "MTNL Delhi", "MTNL Mumbai"};
                // An empty validation column counts as "not required". It is not read when the
                // fetch mode is "MANDATORY".
                billerConfigs = new String[][]{
                        //Airtel Landline
                        {"ATLLI0000NAT01", "NOT_SUPPORTED", ""},
                        //BSNL Landline - Corporate
                        {"BSNL00000NATPZ", "MANDATORY", ""},
                        //BSNL Landline - Individual
                        {"BSNL00000NAT5C", "MANDATORY", ""},
                        //TATA Docomo CDMA Landline
                        {"TATADLLI0NAT01", "NOT_SUPPORTED", ""},
                        //MTNL Delhi
                        {"MTNL00000DEL01", "MANDATORY", "OPTIONAL"},
                        //MTNL Mumbai
                        {"MTNL00000MUM01", "MANDATORY", ""}};
                inputParamLabels = new String[][]{
                        //Airtel Landline
                        {"Landline Number with STD code"},
                        //BSNL Landline - Corporate
                        {"Account Number"},
                        //BSNL Landline - Individual
                        {"Telephone Number"},
                        //TATA Docomo CDMA Landline
                        {"Landline Number with STD Code (without 0)"},
                        //MTNL Delhi
                        {"Account Number", "Telephone Number"},
                        //MTNL Mumbai
                        {"Account Number", "Telephone Number"}};
                billerIconRes = R.drawable.ic_landline;
                break;
            case "cable_tv":
                this.setTitle("Cable TV Payment");
                billerNames = new String[]{"Hathway Digital Cable TV"};
                billerConfigs = new String[][]{
                        //Hathway Digital Cable TV
                        {"HATH00000NATRZ", "MANDATORY", "NOT_SUPPORTED"}};

                inputParamLabels = new String[][]{
                        //Hathway Digital Cable TV
                        {"Account No/ VC No/ MAC ID/ VSC No/ RMN"}};
                billerIconRes = R.drawable.ic_cable_tv;

                break;
            case "fastag":
                this.setTitle("FASTag Payment");
                billerNames = new String[]{"Axis Bank FASTag", "Bank of Baroda - Fastag",
                        "ICICI Bank Fastag", "Indian Highways Management Company Ltd FASTag", "IndusInd Bank FASTag"};

                billerConfigs = new String[][]{
                        //Axis Bank FASTag
                        {"AXIS00000NATSN", "NOT_SUPPORTED", "MANDATORY"},
                        //Bank of baroda Fastag
                        {"BANK00000NATDH", "MANDATORY", "NOT_SUPPORTED"},
                        //ICICI Bank Fastag
                        {"TOLL00000NAT72", "MANDATORY", "NOT_SUPPORTED"},
                        // Indian Highways Management Company Ltd FASTag
                        {"INDI00000NATTR", "MANDATORY", "NOT_SUPPORTED"},
                        //IndusInd Bank FASTag
                        {"INDU00000NATR2", "MANDATORY", "NOT_SUPPORTED"}};

                inputParamLabels = new String[][]{
                        //Axis Bank FASTag
                        {"Amount", "Vehicle Registration Number"},
                        //Bank of baroda Fastag
                        {"Vehicle Number"},
                        //ICICI Bank Fastag
                        {"Vehicle Number"},
                        // Indian Highways Management Company Ltd FASTag
                        {"Vehicle Registration Number"},
                        //IndusInd Bank FASTag
                        {"Vehicle Registration Number"}};

                billerIconRes = R.drawable.ic_fastag;

                break;
            case "gas":
                this.setTitle("Gas bill payment");
                billerNames = new String[]{"Aavantika Gas Ltd.", "Assam Gas Company Limited", "Bhagyanagar Gas Limited",
                        "Charotar Gas Sahakari Mandali Ltd", "Central U.P. Gas Limited", "GAIL Gas Limited", "Green Gas Limited(GGL)",
                        "Gujarat Gas Limited", "Haryana City Gas - Kapil Chopra Enterprise - Old", "Haryana City Gas - Kapil Chopra Enterprise",
                        "IRM Energy Private Limited", "Indraprastha Gas", "Indian Oil-Adani Gas Private Limited", "Mahanagar Gas Limited",
                        "Maharashtra Natural Gas Limited (MNGL)", "Sanwariya Gas Limited", "Sabarmati Gas Limited",
                        "Torrent Gas Moradabad Limited formerly Siti  Energy Limited", "Tripura Natural Gas", "Unique Central Piped Gases Pvt Ltd",
                        "Vadodara Gas Limited"};

                billerConfigs = new String[][]{
                        //Aavantika Gas Ltd.
                        {"AGL000000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Assam Gas Company Limited
                        {"ASSA00000ASMA5", "MANDATORY", "NOT_SUPPORTED"},
                        //Bhagyanagar Gas Limited
                        {"BHAG00000NATBJ", "MANDATORY", "NOT_SUPPORTED"},
                        //Charotar Gas Sahakari Mandali Ltd
                        {"CGSM00000GUJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Central U.P. Gas Limited
                        {"CUGL00000UTP01", "MANDATORY", "NOT_SUPPORTED"},
                        //GAIL Gas Limited
                        {"GAIL00000IND01", "MANDATORY", "NOT_SUPPORTED"},
                        //Green Gas Limited(GGL)
                        {"GGL000000UTP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Gujarat Gas Limited
                        {"GUJGAS000GUJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Haryana City Gas - Kapil Chopra Enterprise - Old
                        {"HCG000000HAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Haryana City Gas - Kapil Chopra Enterprise
                        {"HCG000000HAR02", "MANDATORY", "NOT_SUPPORTED"},
                        //IRM Energy Private Limited
                        {"IEPL00000GUJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Indraprastha Gas
                        {"INDRAPGASDEL02", "MANDATORY", "NOT_SUPPORTED"},
                        //Indian Oil-Adani Gas Private Limited
                        {"IOAG00000DEL01", "MANDATORY", "NOT_SUPPORTED"},
                        //Mahanagar Gas Limited
                        {"MAHA00000MUM01", "MANDATORY", "NOT_SUPPORTED"},
                        //Maharashtra Natural Gas Limited (MNGL)
                        {"MNGL00000MAH02", "MANDATORY", "NOT_SUPPORTED"},
                        //Sanwariya Gas Limited
                        {"SANW00000UTPFB", "MANDATORY", "NOT_SUPPORTED"},
                        //Sabarmati Gas Limited
                        {"SGL000000GUJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Torrent Gas Moradabad Limited formerly Siti  Energy Limited
                        {"SITI00000UTP03", "MANDATORY", "NOT_SUPPORTED"},
                        //Tripura Natural Gas
                        {"TNGCLOB00TRI01", "MANDATORY", "NOT_SUPPORTED"},
                        //Unique Central Piped Gases Pvt Ltd
                        {"UCPGPL000MAH01", "MANDATORY", "NOT_SUPPORTED"},
                        //Vadodara Gas Limited
                        {"VGL000000GUJ01", "MANDATORY", "NOT_SUPPORTED" }};

                inputParamLabels = new String[][]{
                        //Aavantika Gas Ltd.
                        {"Customer No"},
                        //Assam Gas Company Limited
                        {"CustomerID"},
                        //Bhagyanagar Gas Limited
                        {"CRN No"},
                        //Charotar Gas Sahakari Mandali Ltd
                        {"Customer Number"},
                        //Central U.P. Gas Limited
                        {"Customer Code / CRN Number"},
                        //GAIL Gas Limited
                        {"BP NO"},
                        //Green Gas Limited(GGL)
                        {"CRN Number"},
                        //Gujarat Gas Limited
                        {"Customer ID"},
                        //Haryana City Gas - Kapil Chopra Enterprise - Old
                        {"CRN Number"},
                        //Haryana City Gas - Kapil Chopra Enterprise
                        {"CRN Number"},
                        //IRM Energy Private Limited
                        {"Customer_ID"},
                        //Indraprastha Gas
                        {"BP Number"},
                        //Indian Oil-Adani Gas Private Limited
                        {"Customer ID"},
                        //Mahanagar Gas Limited
                        {"CA Number"},
                        //Maharashtra Natural Gas Limited (MNGL)
                        {"BP No"},
                        //Sanwariya Gas Limited
                        {"Customer Code"},
                        //Sabarmati Gas Limited
                        {"Customer ID"},
                        //Torrent Gas Moradabad Limited formerly Siti  Energy Limited
                        {"ARN Number"},
                        //Tripura Natural Gas
                        {"Consumer Number"},
                        //Unique Central Piped Gases Pvt Ltd
                        {"Customer No"},
                        //Vadodara Gas Limited
                        {"Consumer Number"}};
                billerIconRes = R.drawable.ic_piped_gas;

                break;
            case "insurance":
                this.setTitle("Insurance payment");

                billerNames = new String[]{"Exide Life Insurance", "Future Generali India Life Insurance Company Limited",
                        "HDFC Life Insurance Co. Ltd.", "ICICI Prudential Life Insurance", "Pramerica Life Insurance Limited",
                        "Reliance Nippon Life Insurance", "Shriram Life Insurance Co Ltd", "Star Union Dai Ichi Life Insurance", "Religare Health Insurance Co Ltd.", "Bajaj Allianz Life Insurance Company Limited", "Reliance General Insurance Company LTD"};

                billerConfigs = new String[][]{
                        //Exide Life Insurance
                        {"EXID00000NAT25", "MANDATORY", "NOT_SUPPORTED"},
                        //Future Generali India Life Insurance Company Limited
                        {"FUTU00000NAT09", "MANDATORY", "NOT_SUPPORTED"},
                        //HDFC Life Insurance Co. Ltd.
                        {"HDFC00000NATV4", "MANDATORY", "NOT_SUPPORTED"},
                        //ICICI Prudential Life Insurance
                        {"IPRU00000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        //Pramerica Life Insurance Limited
                        {"PRAM00000NATYI", "MANDATORY", "NOT_SUPPORTED"},
                        //Reliance Nippon Life Insurance
                        {"RELI00000NAT3O", "MANDATORY", "NOT_SUPPORTED"},
                        //Shriram Life Insurance Co Ltd
                        {"SHRI00000NATRI", "MANDATORY", "NOT_SUPPORTED"},
                        //Star Union Dai Ichi Life Insurance
                        {"STAR00000NATXZ", "MANDATORY", "NOT_SUPPORTED"},
                        //Religare Health Insurance Co Ltd.
                        {"RELI00000NATQ9", "MANDATORY", "NOT_SUPPORTED"},
                        //Bajaj Allianz Life Insurance Company Limited
                        {"BAJA00000NATP5", "MANDATORY", "NOT_SUPPORTED"},
                        //Reliance General Insurance Company LTD
                        {"RELI00000NATBP", "MANDATORY", "NOT_SUPPORTED"}};

                inputParamLabels = new String[][]{
                        //Exide Life Insurance
                        {"DOB(YYYYMMDD)", "POLICY NO"},
                        //Future Generali India Life Insurance Company Limited
                        {"DOB", "Policy Number"},
                        //HDFC Life Insurance Co. Ltd.
                        {"Date Of Birth (DDMMYYYY)", "Policy Number"},
                        //ICICI Prudential Life Insurance
                        {"Policy Number"},
                        //Pramerica Life Insurance Limited
                        {"Policy Number"},
                        //Reliance Nippon Life Insurance
                        {"Policy Number"},
                        //Shriram Life Insurance Co Ltd
                        {"Date Of Birth (DDMMYYYY)", "Policy Number"},
                        //Star Union Dai Ichi Life Insurance
                        {"Date Of Birth", "Email Id", "Mobile Number", "Policy Number"},
                        //Religare Health Insurance Co Ltd.
                        {"DOB(YYYY-MM-DD)", "Policy Number"},
                        //Bajaj Allianz Life Insurance Company Limited
                        {"Date Of Birth (YYYY-MM-DD)", "Policy Number"},
                        //Reliance General Insurance Company LTD
                        {"Previous Policy Number", "Email ID", "Mobile Number", "Date Of Birth(dd/MM/yyyy)", "Registration Number"}};
                billerIconRes = R.drawable.ic_life_insurance;

                break;
            case "loan_repayment":
                this.setTitle("Loan Repayment");

                billerNames = new String[]{"AAVAS FINANCIERS LIMITED", "Aditya Birla Housing Finance Limited", "Arohan Financial Services Ltd" ,
                        "AU Bank Loan Repayment", "Avail", "Axis Finance Limited", "Bajaj Auto Finance", "Bajaj Finance" ,
                        "ZestMoney", "Capri Global Capital Limited", "Capri Global Housing Finance", "Cars24 Financial Services Private Limited" ,
                        "Clix", "DMI Finance Private Limited" , "Easy Home Finance Limited", "Ess Kay Fincorp Limited" , "Faircent",
                        "Flexsalary", "Hero FinCorp Limited", "i2iFunding", "ICICI Bank Ltd - Loans", "IDFC FIRST Bank Ltd" ,
                        "Indiabulls Consumer Finance Limited" , "Indiabulls Housing Finance Limited" , "Jain Autofin", "Jana Small Finance Bank" ,
                        "L&T Financial Services", "L and T Housing Finance", "LOANTAP CREDIT PRODUCTS PRIVATE LIMITED" , "Loksuvidha" ,
                        "Manappuram Finance Limited-Vehicle Loan", "RupeeRedee" , "Motilal Oswal Home Finance" ,
                        "Muthoot Microfin Limited", "Oxyzo Financial Services Pvt Ltd", "Paisa Dukan-Borrower EMI" ,
                        "Shriram Transport Finance Company Limited", "Shriram City  Union Finance Ltd", "Shriram Housing Finance Limited" ,
                        "Kissht" , "Snapmint", "Tata Capital Financial Services Limited", "Toyota Financial Services" ,
                        "Varthana" , "Vastu Housing Finance Corporation Limited" , "Kinara Capital"};

                billerConfigs = new String[][]{
                        //AAVAS FINANCIERS LIMITED
                        {"AAVA00000NATMF", "MANDATORY", "NOT_SUPPORTED"},
                        //Aditya Birla Housing Finance Limited
                        {"ADIT00000NATRA", "MANDATORY", "NOT_SUPPORTED"},
                        // Arohan Financial Services Ltd
                        {"AROH00000WBL0I", "MANDATORY", "NOT_SUPPORTED"},
                        //AU Bank Loan Repayment
                        {"AUBA00000NATGM", "MANDATORY", "NOT_SUPPORTED"},
                        //Avail
                        {"AVAI00000NAT7J", "MANDATORY", "NOT_SUPPORTED"},
                        //Axis Finance Limited
                        {"AXIS00000NATN6", "MANDATORY", "NOT_SUPPORTED"},
                        //Bajaj Auto Finance
                        {"BAJA00000NATV1", "MANDATORY", "NOT_SUPPORTED"},
                        //Bajaj Finance
                        {"BFL000000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        //ZestMoney
                        {"CAMD00000NATAI", "MANDATORY", "NOT_SUPPORTED"},
                        //Capri Global Capital Limited
                        {"CAPR00000NATC0", "MANDATORY", "NOT_SUPPORTED"},
                        //Capri Global Housing Finance
                        {"CAPR00000NATUB", "MANDATORY", "NOT_SUPPORTED"},
                        //Cars24 Financial Services Private Limited
                        {"CARS00000NAT4G", "MANDATORY", "NOT_SUPPORTED"},
                        //Clix
                        {"CLIX00000NATST", "MANDATORY", "NOT_SUPPORTED"},
                        //DMI Finance Private Limited
                        {"DMIF00000NATMN", "MANDATORY", "NOT_SUPPORTED"},
                        //Easy Home Finance Limited
                        {"EASY00000MAH6N", "MANDATORY", "NOT_SUPPORTED"},
                        //Ess Kay Fincorp Limited
                        {"ESSK00000NATFR", "MANDATORY", "NOT_SUPPORTED"},
                        //Faircent
                        {"FAIR00000NAT6Z", "MANDATORY", "NOT_SUPPORTED"},
                        //Flexsalary
                        {"FLEX00000NATJL", "MANDATORY", "NOT_SUPPORTED"},
                        //Hero FinCorp Limited
                        {"HERO00000NAT7F", "MANDATORY", "NOT_SUPPORTED"},
                        //i2iFunding
                        {"I2IF00000NAT6K", "MANDATORY", "NOT_SUPPORTED"},
                        //ICICI Bank Ltd - Loans
                        {"ICIC00000NATKD", "MANDATORY", "NOT_SUPPORTED"},
                        //IDFC FIRST Bank Ltd
                        {"IDFC00000NATCK", "MANDATORY", "NOT_SUPPORTED"},
                        //Indiabulls Consumer Finance Limited
                        {"INDI00000NAT2P", "MANDATORY", "NOT_SUPPORTED"},
                        //Indiabulls Housing Finance Limited
                        {"INDI00000NATYG", "MANDATORY", "NOT_SUPPORTED"},
                        //Jain Autofin
                        {"JAIN00000NATVC", "MANDATORY", "NOT_SUPPORTED"},
                        //Jana Small Finance Bank
                        {"JANA00000NATO4", "MANDATORY", "NOT_SUPPORTED"},
                        //L&T Financial Services
                        {"LAMP00000NAT7E", "MANDATORY", "NOT_SUPPORTED"},
                        //L and T Housing Finance
                        {"LAND00000NATRD", "MANDATORY", "NOT_SUPPORTED"},
                        //LOANTAP CREDIT PRODUCTS PRIVATE LIMITED
                        {"LOAN00000NATVP", "MANDATORY", "NOT_SUPPORTED"},
                        //Loksuvidha
                        {"LOKS00000NATC9", "MANDATORY", "NOT_SUPPORTED"},
                        //Manappuram Finance Limited-Vehicle Loan
                        {"MANA00000NATWG", "MANDATORY", "NOT_SUPPORTED"},
                        //RupeeRedee
                        {"MONE00000NATX1", "MANDATORY", "NOT_SUPPORTED"},
                        //Motilal Oswal Home Finance
                        {"MOTI00000NATHD", "MANDATORY", "NOT_SUPPORTED"},
                        //Muthoot Microfin Limited
                        {"MUTH00000NAT0I", "OPTIONAL", "NOT_SUPPORTED"},
                        //Oxyzo Financial Services Pvt Ltd
                        {"OXYZ00000NATSE", "MANDATORY", "NOT_SUPPORTED"},
                        //Paisa Dukan-Borrower EMI
                        {"PAIS00000NATCV", "MANDATORY", "NOT_SUPPORTED"},
                        //Shriram Transport Finance Company Limited
                        {"SHRI00000NAT23", "MANDATORY", "NOT_SUPPORTED"},
                        //Shriram City  Union Finance Ltd
                        {"SHRI00000NAT7D", "MANDATORY", "NOT_SUPPORTED"},
                        //Shriram Housing Finance Limited
                        {"SHRI00000NAT7E", "MANDATORY", "NOT_SUPPORTED"},
                        //Kissht
                        {"SICR00000NATDG", "MANDATORY", "NOT_SUPPORTED"},
                        //Snapmint
                        {"SNAP00000NAT61", "MANDATORY", "NOT_SUPPORTED"},
                        //Tata Capital
                        {"TATA00000NATGS", "MANDATORY", "NOT_SUPPORTED"},
                        //Toyota Financial Services
                        {"TOYO00000NAT59", "NOT_SUPPORTED", "MANDATORY"},
                        //Varthana
                        {"VART00000NATHC", "MANDATORY", "NOT_SUPPORTED" },
                        //Vastu Housing
                        {"VAST00000NATLW", "MANDATORY", "NOT_SUPPORTED" },
                        //Kinara Capital
                        {"VISA00000NAT5A", "MANDATORY", "NOT_SUPPORTED"}};

                inputParamLabels = new String[][]{
                        //AAVAS FINANCIERS LIMITED
                        {"Loan no"},
                        //Aditya Birla Housing Finance Limited
                        {"Loan Account Number", "Registered Mobile Number"},
                        //Arohan Financial Services Ltd
                        {"Loan ID"},
                        //AU Bank Loan Repayment
                        {"Loan Number"},
                        //Avail
                        {"Date of birth (DD/MM/YYYY)", "Mobile Number"},
                        //Axis Finance Limited
                        {"Loan Number"},
                        //Bajaj Auto Finance
                        {"Customer ID/Loan Account Number/Mobile Number/Provisional RC No/Registration Number"},
                        //Bajaj Finance
                        {"Loan Account Number"},
                        //ZestMoney
                        {"Date of Birth (DD-MM-YYYY)", "Phone Number", "Pin Code"},
                        //Capri Global Capital Limited
                        {"Loan Account Number"},
                        //Capri Global Housing Finance
                        {"Loan Account Number"},
                        //Cars24 Financial Services Private Limited
                        {"Vehicle Number"},
                        //Clix
                        {"Loan Application Number"},
                        //DMI Finance Private Limited
                        {"Loan Number"},
                        //Easy Home Finance Limited
                        {"Loan Number"},
                        //Ess Kay Fincorp Limited
                        {"Loan Number"},
                        //Faircent
                        {"Loan Account Number", "Mobile Number"},
                        //Flexsalary
                        {"Loan Account Number"},
                        //Hero FinCorp Limited
                        {"Application ID"},
                        //i2iFunding
                        {"Loan ID"},
                        //ICICI Bank Ltd - Loans
                        {"Loan Account Number"},
                        //IDFC FIRST Bank Ltd
                        {"Loan No"},
                        //Indiabulls Consumer
                        {"Loan Agreement No"},
                        //Indiabulls Housing Finance Limited
                        {"DOB (In dd-mm-yyyy)", "LanNo"},
                        //Jain Autofin
                        {"Loan identification"},
                        //Jana Small Finance Bank
                        {"Loan Account Number"},
                        //L&T Financial Services
                        {"Loan Account Number", "Mobile Number"},
                        //L and T Housing Finance
                        {"Loan Account Number", "Mobile Number"},
                        //LOANTAP
                        {"Loan number"},
                        //Loksuvidha
                        {"Loan Account Number"},
                        //Manappuram Finance Limited-Vehicle Loan
                        {"Agreement Number"},
                        //RupeeRedee
                        {"Loan Number", "Mobile Number"},
                        //Motilal Oswal Home Finance
                        {"Loan Account Number"},
                        //Muthoot Microfin Limited - optional
                        {"Loan Number"},
                        //Oxyzo Financial Services Pvt Ltd
                        {"Loan Number"},
                        //Paisa Dukan-Borrower EMI
                        {"Loan ID"},
                        //Shriram Transport Finance Company Limited
                        {"Loan Number"},
                        //Shriram City  Union Finance Ltd
                        {"LOAN NUMBER", "MOBILE NUMBER"},
                        //Shriram Housing Finance Limited
                        {"Loan Account No"},
                        //Kissht
                        {"Date of birth (YYYY-MM-DD)", "Mobile Number"},
                        //Snapmint
                        {"Registered Mobile Number"},
                        //Tata Capital
                        {"Loan Account Number", "Mobile Number"},
                        //Toyota Financial Services
                        {"Loan Account Number", "Loan Payment Mode"},
                        //Varthana
                        {"Loan Number"},
                        //VASTU
                        {"Loan Account No"},
                        //Kinara Capital
                        {"Loan Number"}};

                billerIconRes = R.drawable.ic_loan_repay;

                break;
            case "postpaid":
                this.setTitle("Postpaid bill payment");

                billerNames = new String[]{"Airtel Postpaid",
                        "BSNL Mobile Postpaid", "Jio Postpaid", "Tata Docomo CDMA Mobile Postpaid",
                        "Tata Docomo GSM Mobile Postpaid", "Vi Postpaid"};

                billerConfigs = new String[][]{
                        // Airtel Postpaid
                        {"ATPOST000NAT01", "NOT_SUPPORTED", "OPTIONAL"},
                        // BSNL Mobile Postpaid
                        {"BSNLMOB00NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        // Jio Postpaid
                        {"JIO000000NAT01", "NOT_SUPPORTED", "OPTIONAL"},
                        // Tata Docomo CDMA Mobile Postpaid
                        {"TATADCDMANAT01", "NOT_SUPPORTED", "OPTIONAL"},
                        // Tata Docomo GSM Mobile Postpaid
                        {"TATADGSM0NAT01", "NOT_SUPPORTED", "OPTIONAL"},
                        // Vi Postpaid
                        {"VODA00000NATVA", "NOT_SUPPORTED", "OPTIONAL"}};

                inputParamLabels = new String[][]{
                        // Airtel Postpaid
                        {"Mobile Number"},
                        // Bsnl Postpaid
                        {"Mobile Number"},
                        // Jio Postpaid
                        {"Mobile Number"},
                        // Tata Docomo CDMA Mobile Postpaid
                        {"Mobile Number"},
                        // Tata Docomo GSM Mobile Postpaid
                        {"Mobile Number"},
                        // Vi Postpaid
                        {"Mobile Number"}};
                billType = "postpaid";
                billerIconRes = R.drawable.ic_postpaid;

                break;
            case "water":
                this.setTitle("Water bill payment");

                billerNames = new String[]{"Bhopal Municipal Corporation - Water",
                        "Bangalore Water Supply and Sewerage Board", "Delhi Development Aunthority (DDA) - Water",
                        "Department of Public Health Engineering-Water, Mizoram",
                        "Delhi Jal Board", "Gwalior Municipal Corporation - Water",
                        "Greater Warangal Municipal Corporation - Water",
                        "Hyderabad Metropolitan Water Supply and Sewerage Board",
                        "Haryana Urban Development Authority", "Indore Municipal Corporation - Water",
                        "Jabalpur Municipal Corporation - Water",
                        "Kalyan Dombivali Municipal Corporation", "Kerala Water Authority (KWA)",
                        "Madhya Pradesh Urban (e-Nagarpalika) - Water",
                        "Municipal Corporation of Amritsar", "Mysuru City Corporation",
                        "Municipal Corporation of Gurugram", "Municipal Corporation Jalandhar",
                        "Municipal Corporation Ludhiana - Water",
                        "Municipal Corporation Chandigarh",
                        "New Delhi Municipal Council (NDMC) - Water",
                        "Punjab Municipal Corporations/Councils",
                        "Pune Municipal Corporation - Water", "Ranchi Municipal Corporation",
                        "Silvassa Municipal Council", "Surat Municipal Corporation - Water",
                        "Urban Improvement Trust (UIT) - Bhiwadi", "Uttarakhand Jal Sansthan",
                        "Ujjain Nagar Nigam - PHED"};

                billerConfigs = new String[][]{
                        //Bhopal Municipal Corporation
                        {"BMC000000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Bangalore Water Supply and Sewerage Board
                        {"BWSSB0000KAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Delhi Development Aunthority (DDA) - Water
                        {"DELH00000DEL6Q", "MANDATORY", "NOT_SUPPORTED"},
                        //Department of Public Health Engineering-Water, Mizoram
                        {"DEPA00000MIZ9U", "MANDATORY", "NOT_SUPPORTED"},
                        // Delhi Jal Board
                        {"DLJB00000DEL01", "MANDATORY", "NOT_SUPPORTED"},
                        //Gwalior Municipal Corporation - Water
                        {"GMC000000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Greater Warangal Municipal Corporation - Water
                        {"GWMC00000WGL01", "MANDATORY", "NOT_SUPPORTED"},
                        //Hyderabad Metropolitan Water Supply and Sewerage Board
                        {"HMWSS0000HYD01", "MANDATORY", "NOT_SUPPORTED"},
                        //Haryana Urban Development Authority
                        {"HUDA00000HAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Indore Municipal Corporation - Water
                        {"IMC000000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Jabalpur Municipal Corporation - Water
                        {"JMC000000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Kalyan Dombivali Municipal Corporation
                        {"KALY00000THA3E", "MANDATORY", "NOT_SUPPORTED"},
                        //Kerala Water Authority (KWA)
                        {"KERA00000KERMO", "MANDATORY", "NOT_SUPPORTED"},
                        //Madhya Pradesh Urban (e-Nagarpalika) - Water
                        {"MADH00000MAPJV", "MANDATORY", "NOT_SUPPORTED"},
                        //Municipal Corporation of Amritsar
                        {"MCA000000PUN01", "MANDATORY", "NOT_SUPPORTED"},
                        //Mysuru City Corporation
                        {"MCC000000KAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Municipal Corporation of Gurugram
                        {"MCG000000GUR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Municipal Corporation Jalandhar
                        {"MCJ000000PUN01", "MANDATORY", "NOT_SUPPORTED"},
                        //MCL000000PUN01 - Municipal Corporation Ludhiana - Water
                        {"MCL000000PUN01", "MANDATORY", "NOT_SUPPORTED"},
                        //Municipal Corporation Chandigarh
                        {"MUNI00000CHANI", "MANDATORY", "NOT_SUPPORTED"},
                        //New Delhi Municipal Council (NDMC) - Water
                        {"NDMC00000DEL01", "MANDATORY", "NOT_SUPPORTED"},
                        //PMC000000PUN01 - Punjab Municipal Corporations/Councils
                        {"PMC000000PUN01", "OPTIONAL", "NOT_SUPPORTED"},
                        //Pune Municipal Corporation - Water
                        {"PUNE00000MAHSE", "MANDATORY", "NOT_SUPPORTED"},
                        //Ranchi Municipal Corporation
                        {"RMC000000JHA01", "MANDATORY", "NOT_SUPPORTED"},
                        //Silvassa Municipal Council
                        {"SMC000000DNH01", "MANDATORY", "NOT_SUPPORTED"},
                        //Surat Municipal Corporation - Water
                        {"SMC000000GUJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Urban Improvement Trust (UIT) - Bhiwadi
                        {"UITWOB000BHW02", "MANDATORY", "NOT_SUPPORTED"},
                        //Uttarakhand Jal Sansthan
                        {"UJS000000UTT01", "MANDATORY", "NOT_SUPPORTED"},
                        //Ujjain Nagar Nigam - PHED
                        {"UNN000000MAP01", "MANDATORY", "NOT_SUPPORTED"}};

                inputParamLabels = new String[][]{
                        //Bhopal Municipal Corporation
                        {"Connection ID"},
                        //Bangalore Water Supply and Sewerage Board
                        {"RR Number"},
                        //Delhi Development Aunthority (DDA) - Water
                        {"Customer ID"},
                        //Department of Public Health Engineering-Water, Mizoram
                        {"Consumer Number"},
                        // Delhi Jal Board
                        {"K No"},
                        //Gwalior Municipal Corporation - Water
                        {"Connection ID"},
                        //Greater Warangal Municipal Corporation - Water
                        {"CONNECTION ID"},
                        //Hyderabad Metropolitan Water Supply and Sewerage Board
                        {"CAN Number"},
                        //Haryana Urban Development Authority
                        {"Consumer No", "Site Code"},
                        //Indore Municipal Corporation - Water
                        {"Service Number"},
                        //Jabalpur Municipal Corporation - Water
                        {"Service Number"},
                        //Kalyan Dombivali Municipal Corporation
                        {"Consumer ID"},
                        //Kerala Water Authority (KWA)
                        {"Consumer ID"},
                        //Madhya Pradesh Urban (e-Nagarpalika) - Water
                        {"ConnNo", "EmailId", "MobileNo", "UlbCode"},
                        //Municipal Corporation of Amritsar
                        {"Account No", "Consumer Mobile No", "UID"},
                        //Mysuru City Corporation
                        {"Customer_ID"},
                        //Municipal Corporation of Gurugram
                        {"K No"},
                        //Municipal Corporation Jalandhar
                        {"Account No", "Consumer Mobile No", "Consumer Email ID", "UID"},
                        //MCL000000PUN01 - Municipal Corporation Ludhiana - Water
                        {"Consumer Number", "Email Id", "Mobile Number"},
                        //Municipal Corporation Chandigarh
                        {"Account No without(/)"},
                        //New Delhi Municipal Council (NDMC) - Water
                        {"Consumer Number"},
                        //PMC000000PUN01 - Punjab Municipal Corporations/Councils
                        {"Consumer Number"},
                        //Pune Municipal Corporation - Water
                        {"Consumer No"},
                        //Ranchi Municipal Corporation
                        {"Consumer No"},
                        //Silvassa Municipal Council
                        {"Form No"},
                        //Surat Municipal Corporation - Water
                        {"Connection Number"},
                        //Urban Improvement Trust (UIT) - Bhiwadi
                        {"Customer ID"},
                        //Uttarakhand Jal Sansthan
                        {"Consumer Number (Last 7 Digits)"},
                        //Ujjain Nagar Nigam - PHED
                        {"Business Partner Number"}};
                billerIconRes = R.drawable.ic_water;

                break;
            case "lpg_gas":
                this.setTitle("LPG Gas payment");

                billerNames = new String[]{"Bharat Gas (BPCL)","HP Gas (HPCL)","Indane Gas (Indian Oil)"};

                billerConfigs = new String[][]{
                        //Bharat Gas (BPCL)
                        {"BHAR00000NATR4", "MANDATORY", "NOT_SUPPORTED"},
                        //HP Gas (HPCL)
                        {"HPCL00000NAT01", "MANDATORY", "NOT_SUPPORTED"},
                        //Indane Gas (Indian Oil)
                        {"INDI00000NATT5", "MANDATORY", "NOT_SUPPORTED"}};
                inputParamLabels = new String[][]{
                        //Bharat Gas (BPCL)
                        {"LPG ID", "Registered Contact Number"},
                        //HP Gas (HPCL)
                        {"Consumer Number", "Distributor ID"},
                        //Indane Gas (Indian Oil)
                        {"Consumer Number", "Distributor Code"}};
                billerIconRes = R.drawable.ic_lpg;

                break;
            case "electricity":
                this.setTitle("Electricity bill payment");

                billerNames = new String[]{"Assam Power Distribution Company Ltd (RAPDR)", "Assam Power Distribution Company Ltd (NON-RAPDR)",
                        "Ajmer Vidyut Vitran Nigam Limited (AVVNL)", "Bangalore Electricity Supply Co. Ltd (BESCOM)", "Bharatpur Electricity Services Ltd. (BESL)",
                        "B.E.S.T Mumbai", "Bikaner Electricity Supply Limited (BkESL)", "BSES Rajdhani Power Limited", "BSES Yamuna Power Limited",
                        "Calcutta Electric Supply Corporation (CESC)", "Chamundeshwari Electricity Supply Corp Ltd (CESCOM)", "TP Central Odisha Distribution Ltd",
                        "Chhattisgarh State Power Distribution Co. Ltd", "Daman and Diu Electricity", "Department of Power, Government of Arunachal Pradesh",
                        "Dakshin Gujarat Vij Company Limited (DGVCL)", "Dakshin Haryana Bijli Vitran Nigam (DHBVN)", "DNH Power Distribution Company Limited",
                        "Department of Power, Nagaland", "Electricity Department Chandigarh", "Eastern Power Distribution Co Ltd (APEPDCL)", "Goa Electricity Department",
                        "Gulbarga Electricity Supply Company Limited", "Government of Puducherry Electricity Department", "Hubli Electricity Supply Company Ltd (HESCOM)",
                        "Himachal Pradesh State Electricity Board", "Jharkhand Bijli Vitran Nigam Limited (JBVNL)", "Jodhpur Vidyut Vitran Nigam Limited (JDVVNL)",
                        "Jamshedpur Utilities", "Jaipur Vidyut Vitran Nigam (JVVNL)", "Kota Electricity Distribution Limited (KEDL)", "Kanpur Electricity Supply Company",
                        "Kerala State Electricity Board Ltd. (KSEBL)", "Maharashtra State Electricity Distbn Co Ltd", "Mangalore Electricity Supply Co. Ltd (MESCOM) – RAPDR",
                        "Madhya Gujarat Vij Company Limited (MGVCL)", "M.P. Madhya Kshetra Vidyut Vitaran - URBAN", "M.P. Madhya Kshetra Vidyut Vitaran - RURAL",
                        "Meghalaya Power Dist Corp Ltd", "M.P. Poorv Kshetra Vidyut Vitaran - URBAN", "M.P. Poorv Kshetra Vidyut Vitaran - RURAL", "M.P. Paschim Kshetra Vidyut Vitaran",
                        "MP Poorva Kshetra Vidyut Vitaran Co. Ltd Jabalpur - NGB billing system", "North Bihar Power Distribution Company Ltd.", "New Delhi Municipal Council (NDMC) - Electricity",
                        "NESCO, Odisha", "Noida Power", "Power & Electricity Department - Mizoram", "Paschim Gujarat Vij Company Limited (PGVCL)", "Punjab State Power Corporation Ltd (PSPCL)",
                        "Adani Electricity Mumbai Limited", "South Bihar Power Distribution Company Ltd.", "Sikkim Power - RURAL", "Sikkim Power - URBAN",
                        "SOUTHCO, Odisha", "Southern Power Distribution Co Ltd (APSPDCL)", "Tata Power - Delhi", "Tata Power - Mumbai",
                        "Tamil Nadu Electricity Board (TNEB)", "Torrent Power", "TP Ajmer Distribution Ltd (TPADL)", "Tripura Electricity Corp Ltd",
                        "Uttar Gujarat Vij Company Limited (UGVCL)", "Uttar Haryana Bijli Vitran Nigam (UHBVN)", "Uttarakhand Power Corporation Limited",
                        "Uttar Pradesh Power Corp Ltd (UPPCL) - URBAN", "Uttar Pradesh Power Corp Ltd (UPPCL) - RURAL", "West Bengal Electricity", "WESCO Utility"};

                billerConfigs = new String[][]{
                        //Assam Power Distribution Company Ltd (RAPDR)
                        {"APDCL0000ASM01", "MANDATORY", "NOT_SUPPORTED"},
                        //Assam Power Distribution Company Ltd (NON-RAPDR)
                        {"APDCL0000ASM02", "MANDATORY", "NOT_SUPPORTED"},
                        //Ajmer Vidyut Vitran Nigam Limited (AVVNL)
                        {"AVVNL0000RAJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Bangalore Electricity Supply Co. Ltd (BESCOM)
                        {"BESCOM000KAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Bharatpur Electricity Services Ltd. (BESL)
                        {"BESLOB000RAJ02", "MANDATORY", "NOT_SUPPORTED"},
                        //B.E.S.T Mumbai
                        {"BEST00000MUM01", "MANDATORY", "NOT_SUPPORTED"},
                        //Bikaner Electricity Supply Limited (BkESL)
                        {"BKESL0000RAJ02", "MANDATORY", "NOT_SUPPORTED"},
                        //BSES Rajdhani Power Limited
                        {"BSESRAJPLDEL01", "MANDATORY", "NOT_SUPPORTED"},
                        //BSES Yamuna Power Limited
                        {"BSESYAMPLDEL01", "MANDATORY", "NOT_SUPPORTED"},
                        //Calcutta Electric Supply Corporation (CESC)
                        {"CESC00000KOL01", "MANDATORY", "NOT_SUPPORTED"},
                        //Chamundeshwari Electricity Supply Corp Ltd (CESCOM)
                        {"CESCOM000KAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //TP Central Odisha Distribution Ltd
                        {"CESU00000ODI01", "MANDATORY", "NOT_SUPPORTED"},
                        //Chhattisgarh State Power Distribution Co. Ltd
                        {"CSPDCL000CHH01", "MANDATORY", "NOT_SUPPORTED"},
                        //Daman and Diu Electricity
                        {"DDED00000DAD01", "MANDATORY", "NOT_SUPPORTED"},
                        //Department of Power, Government of Arunachal Pradesh
                        {"DEPA00000NATES", "MANDATORY", "NOT_SUPPORTED"},
                        //Dakshin Gujarat Vij Company Limited (DGVCL)
                        {"DGVCL0000GUJ01", "NOT_SUPPORTED", "OPTIONAL"},
                        //Dakshin Haryana Bijli Vitran Nigam (DHBVN)
                        {"DHBVN0000HAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //DNH Power Distribution Company Limited
                        {"DNHPDCL0DNH001", "MANDATORY", "NOT_SUPPORTED"},
                        //Department of Power, Nagaland
                        {"DOPN00000NAG01", "MANDATORY", "NOT_SUPPORTED"},
                        //Electricity Department Chandigarh
                        {"ELEC00000CHA3L", "MANDATORY", "NOT_SUPPORTED"},
                        //Eastern Power Distribution Co Ltd (APEPDCL)
                        {"EPDCLOB00ANP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Goa Electricity Department
                        {"GED000000GOA01", "MANDATORY", "NOT_SUPPORTED"},
                        //Gulbarga Electricity Supply Company Limited
                        {"GESCOM000KAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Government of Puducherry Electricity Department
                        {"GOVE00000PUDN0", "MANDATORY", "NOT_SUPPORTED"},
                        //Hubli Electricity Supply Company Ltd (HESCOM)
                        {"HESCOM000KAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Himachal Pradesh State Electricity Board
                        {"HPSEB0000HIP02", "MANDATORY", "NOT_SUPPORTED"},
                        //Jharkhand Bijli Vitran Nigam Limited (JBVNL)
                        {"JBVNL0000JHA01", "MANDATORY", "NOT_SUPPORTED"},
                        //Jodhpur Vidyut Vitran Nigam Limited (JDVVNL)
                        {"JDVVNL000RAJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Jamshedpur Utilities
                        {"JUSC00000JAM01", "MANDATORY", "NOT_SUPPORTED"},
                        //Jaipur Vidyut Vitran Nigam (JVVNL)
                        {"JVVNL0000RAJ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Kota Electricity Distribution Limited (KEDL)
                        {"KEDLOB000RAJ02", "MANDATORY", "NOT_SUPPORTED"},
                        //Kanpur Electricity Supply Company
                        {"KESCO0000UTP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Kerala State Electricity Board Ltd. (KSEBL)
                        {"KSEBL0000KER01", "MANDATORY", "NOT_SUPPORTED"},
                        //Maharashtra State Electricity Distbn Co Ltd
                        {"MAHA00000MAH01", "MANDATORY", "NOT_SUPPORTED"},
                        //Mangalore Electricity Supply Co. Ltd (MESCOM) – RAPDR
                        {"MESCOM000KAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Madhya Gujarat Vij Company Limited (MGVCL)
                        {"MGVCL0000GUJ01", "NOT_SUPPORTED", "OPTIONAL"},
                        //M.P. Madhya Kshetra Vidyut Vitaran - URBAN
                        {"MPCZ00000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //M.P. Madhya Kshetra Vidyut Vitaran - RURAL
                        {"MPCZ00000MAP02", "MANDATORY", "NOT_SUPPORTED"},
                        //Meghalaya Power Dist Corp Ltd
                        {"MPDC00000MEG01", "MANDATORY", "NOT_SUPPORTED"},
                        //M.P. Poorv Kshetra Vidyut Vitaran - URBAN
                        {"MPEZ00000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //M.P. Poorv Kshetra Vidyut Vitaran - RURAL
                        {"MPEZ00000MAP02", "MANDATORY", "NOT_SUPPORTED"},
                        //M.P. Paschim Kshetra Vidyut Vitaran
                        {"MPPK00000MAP01", "MANDATORY", "NOT_SUPPORTED"},
                        //MP Poorva Kshetra Vidyut Vitaran Co. Ltd Jabalpur - NGB billing system
                        {"MPPO00000MAP0Y", "MANDATORY", "NOT_SUPPORTED"},
                        //North Bihar Power Distribution Company Ltd.
                        {"NBPDCL000BHI01", "MANDATORY", "NOT_SUPPORTED"},
                        //New Delhi Municipal Council (NDMC) - Electricity
                        {"NDMC00000DEL02", "MANDATORY", "NOT_SUPPORTED"},
                        //NESCO, Odisha
                        {"NESCO0000ODI01", "MANDATORY", "NOT_SUPPORTED"},
                        //Noida Power
                        {"NPCL00000NOI01", "MANDATORY", "NOT_SUPPORTED"},
                        //Power & Electricity Department - Mizoram
                        {"PEDM00000MIZ01", "MANDATORY", "NOT_SUPPORTED"},
                        //Paschim Gujarat Vij Company Limited (PGVCL)
                        {"PGVCL0000GUJ01", "NOT_SUPPORTED", "OPTIONAL"},
                        //Punjab State Power Corporation Ltd (PSPCL)
                        {"PSPCL0000PUN01", "MANDATORY", "NOT_SUPPORTED"},
                        //Adani Electricity Mumbai Limited
                        {"RELI00000MUM03", "MANDATORY", "NOT_SUPPORTED"},
                        //South Bihar Power Distribution Company Ltd.
                        {"SBPDCL000BHI01", "MANDATORY", "NOT_SUPPORTED"},
                        //Sikkim Power - RURAL
                        {"SKPR00000SIK01", "MANDATORY", "NOT_SUPPORTED"},
                        //Sikkim Power - URBAN
                        {"SKPR00000SIK02", "MANDATORY", "NOT_SUPPORTED"},
                        //SOUTHCO, Odisha
                        {"SOUTHCO00ODI01", "MANDATORY", "NOT_SUPPORTED"},
                        //Southern Power Distribution Co Ltd (APSPDCL)
                        {"SPDCLOB00ANP01", "MANDATORY", "NOT_SUPPORTED"},
                        //Tata Power - Delhi
                        {"TATAPWR00DEL01", "MANDATORY", "NOT_SUPPORTED"},
                        //Tata Power - Mumbai
                        {"TATAPWR00MUM01", "MANDATORY", "NOT_SUPPORTED"},
                        //Tamil Nadu Electricity Board (TNEB)
                        {"TNEB00000TND01", "MANDATORY", "NOT_SUPPORTED"},
                        //Torrent Power
                        {"TORR00000NATLX", "MANDATORY", "NOT_SUPPORTED"},
                        //TP Ajmer Distribution Ltd (TPADL)
                        {"TPADL0000AJM02", "MANDATORY", "NOT_SUPPORTED"},
                        //Tripura Electricity Corp Ltd
                        {"TSEC00000TRI01", "MANDATORY", "NOT_SUPPORTED"},
                        //Uttar Gujarat Vij Company Limited (UGVCL)
                        {"UGVCL0000GUJ01", "NOT_SUPPORTED", "OPTIONAL"},
                        //Uttar Haryana Bijli Vitran Nigam (UHBVN)
                        {"UHBVN0000HAR01", "MANDATORY", "NOT_SUPPORTED"},
                        //Uttarakhand Power Corporation Limited
                        {"UPCL00000UTT01", "MANDATORY", "NOT_SUPPORTED" },
                        //Uttar Pradesh Power Corp Ltd (UPPCL) - URBAN
                        {"UPPCL0000UTP01", "MANDATORY", "NOT_SUPPORTED" },
                        //Uttar Pradesh Power Corp Ltd (UPPCL) - RURAL
                        {"UPPCL0000UTP02", "MANDATORY", "NOT_SUPPORTED" },
                        //West Bengal Electricity
                        {"WEST00000WBL75", "MANDATORY", "NOT_SUPPORTED" },
                        //WESCO Utility
                        {"WESCO0000ODI01", "MANDATORY", "NOT_SUPPORTED" }};

                inputParamLabels = new String[][]{
                        //Assam Power Distribution Company Ltd (RAPDR)
                        {"Consumer ID"},
                        //Assam Power Distribution Company Ltd (NON-RAPDR)
                        {"Consumer ID"},
                        // Ajmer Vidyut Vitran Nigam Limited (AVVNL)
                        {"K Number"},
                        //Bangalore Electricity Supply Co. Ltd (BESCOM)
                        {"Customer ID / Account ID"},
                        //Bharatpur Electricity Services Ltd. (BESL)
                        {"K Number"},
                        //B.E.S.T Mumbai
                        {"Consumer Number"},
                        //Bikaner Electricity Supply Limited (BkESL)
                        {"K Number"},
                        //BSES Rajdhani Power Limited
                        {"CA Number"},
                        //BSES Yamuna Power Limited
                        {"CA Number"},
                        //Calcutta Electric Supply Corporation (CESC)
                        {"Customer ID (Not Consumer No)"},
                        //Chamundeshwari Electricity Supply Corp Ltd (CESCOM)
                        {"Account ID (RAPDRP) OR Consumer Number / Connection ID (Non-RAPDRP)"},
                        //TP Central Odisha Distribution Ltd
                        {"Consumer Id"},
                        //Chhattisgarh State Power Distribution Co. Ltd
                        {"Business Partner Number"},
                        //Daman and Diu Electricity
                        {"Account Number"},
                        //Department of Power, Government of Arunachal Pradesh
                        {"Consumer Number"},
                        //Dakshin Gujarat Vij Company Limited (DGVCL)
                        {"Consumer Number"},
                        //Dakshin Haryana Bijli Vitran Nigam (DHBVN)
                        {"Account Number", "Mobile Number"},
                        //DNH Power Distribution Company Limited
                        {"Service Connection Number"},
                        //Department of Power, Nagaland
                        {"Consumer ID"},
                        //Electricity Department Chandigarh
                        {"Account No without(/)"},
                        //Eastern Power Distribution Co Ltd (APEPDCL)
                        {"Service Number"},
                        //Goa Electricity Department
                        {"Contract Account No"},
                        //Gulbarga Electricity Supply Company Limited
                        {"Consumer Number"},
                        //Government of Puducherry Electricity Department
                        {"Consumer Number", "Consumer Type( LT/ HT )"},
                        //Hubli Electricity Supply Company Ltd (HESCOM)
                        {"Account ID (RAPDRP) OR Consumer Number / Connection ID (Non-RAPDRP)"},
                        //Himachal Pradesh State Electricity Board
                        {"Consumer ID"},
                        //Jharkhand Bijli Vitran Nigam Limited (JBVNL)
                        {"Consumer Number", "Subdivision Code"},
                        //Jodhpur Vidyut Vitran Nigam Limited (JDVVNL)
                        {"K Number"},
                        //Jamshedpur Utilities
                        {"Business Partner Number"},
                        //Jaipur Vidyut Vitran Nigam (JVVNL)
                        {"K Number"},
                        //Kota Electricity Distribution Limited (KEDL)
                        {"K Number"},
                        //Kanpur Electricity Supply Company
                        {"ACCOUNTNO"},
                        //Kerala State Electricity Board Ltd. (KSEBL)
                        {"Consumer Number"},
                        //Maharashtra State Electricity Distbn Co Ltd
                        {"BU", "Consumer No"},
                        //Mangalore Electricity Supply Co. Ltd (MESCOM) – RAPDR
                        {"Account ID"},
                        //Madhya Gujarat Vij Company Limited (MGVCL)
                        {"Consumer Number"},
                        //M.P. Madhya Kshetra Vidyut Vitaran - URBAN
                        {"IVRS"},
                        //M.P. Madhya Kshetra Vidyut Vitaran - RURAL
                        {"IVRS"},
                        //Meghalaya Power Dist Corp Ltd
                        {"Consumer ID"},
                        //M.P. Poorv Kshetra Vidyut Vitaran - URBAN
                        {"Consumer Number/IVRS"},
                        //M.P. Poorv Kshetra Vidyut Vitaran - RURAL
                        {"Consumer Number/IVRS"},
                        //M.P. Paschim Kshetra Vidyut Vitaran
                        {"Customer Number"},
                        //MP Poorva Kshetra Vidyut Vitaran Co. Ltd Jabalpur - NGB billing system
                        {"Consumer Number/IVRS"},
                        //North Bihar Power Distribution Company Ltd.
                        {"CA Number"},
                        //New Delhi Municipal Council (NDMC) - Electricity
                        {"Consumer Number"},
                        //NESCO, Odisha
                        {"Consumer Number"},
                        //Noida Power
                        {"Consumer Number"},
                        //Power & Electricity Department - Mizoram
                        {"Customer Number"},
                        //Paschim Gujarat Vij Company Limited (PGVCL)
                        {"Consumer Number"},
                        //Punjab State Power Corporation Ltd (PSPCL)
                        {"Account Number"},
                        //Adani Electricity Mumbai Limited
                        {"Consumer number"},
                        //South Bihar Power Distribution Company Ltd.
                        {"CA Number"},
                        //Sikkim Power - RURAL
                        {"Contract Acc Number"},
                        //Sikkim Power - URBAN
                        {"Contract Acc Number"},
                        //SOUTHCO, Odisha
                        {"Consumer Number"},
                        //Southern Power Distribution Co Ltd (APSPDCL)
                        {"Service Number"},
                        //Tata Power - Delhi
                        {"CA Number"},
                        //Tata Power - Mumbai
                        {"Consumer Number"},
                        //Tamil Nadu Electricity Board (TNEB)
                        {"Consumer Number"},
                        //Torrent Power
                        {"City", "Service Number"},
                        //TP Ajmer Distribution Ltd (TPADL)
                        {"K Number"},
                        //Tripura Electricity Corp Ltd
                        {"Consumer ID"},
                        //Uttar Gujarat Vij Company Limited (UGVCL)
                        {"Consumer Number"},
                        //Uttar Haryana Bijli Vitran Nigam (UHBVN)
                        {"Account Number", "Mobile Number"},
                        //Uttarakhand Power Corporation Limited
                        {"Service Connection Number"},
                        //Uttar Pradesh Power Corp Ltd (UPPCL) - URBAN
                        {"Consumer Number"},
                        //Uttar Pradesh Power Corp Ltd (UPPCL) - RURAL
                        {"Consumer Number"},
                        //West Bengal Electricity
                        {"Consumer ID", "Mobile Number"},
                        //WESCO Utility
                        {"Consumer Number"}};

                // For this category the server receives "electric" as the request type, not the
                // intent value "electricity". The fetch body sends billType as its "type".
                billType = "electric";
                billerIconRes = R.drawable.ic_electric_black_24dp;

                break;
            // Returning here skips the rest of setup, which would otherwise run with null biller
            // arrays.
            default:
                finish();
                return;
        }

        // The order fixes which field holds which label. Label 0 goes to subsIdLayout, label 1 to
        // param2Layout, and so on. Five fields exist, as many as the longest label row.
        inputLayouts = new TextInputLayout[] {subsIdLayout, param2Layout, param3Layout, param4Layout, findViewById(R.id.param5Lay)};

        requestQueue = Volley.newRequestQueue(this);
        try {
            // Sends one empty-data POST to each endpoint used later. Both listeners are null, so
            // any response or error is dropped, and these requests carry no Authorization header.
            // A JSONException can only come from a malformed constant literal here.
            JsonObjectRequest wakeServer = new JsonObjectRequest(Request.Method.POST, "https://functions.billpay.example/abFetch", new JSONObject("{\"data\":\"\"}"), null, null);
            requestQueue.add(wakeServer);
            JsonObjectRequest wakeServer2 = new JsonObjectRequest(Request.Method.POST, "https://functions.billpay.example/aValidation", new JSONObject("{\"data\":\"\"}"), null, null);
            requestQueue.add(wakeServer2);
            JsonObjectRequest wakeServer3 = new JsonObjectRequest(Request.Method.POST, "https://functions.billpay.example/billoid", new JSONObject("{\"data\":\"\"}"), null, null);
            requestQueue.add(wakeServer3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no key listener the field cannot be typed into, so its text only ever comes from
        // the biller dialog. That keeps it an exact member of billerNames, which the indexOf
        // lookup in onOperatorSelected depends on.
        inputBiller.setKeyListener(null);

        inputBiller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header passed here is searchHint, and onOperatorSelected compares against
                // it. The two values must stay equal.
                OperatorListDialog dialog = OperatorListDialog.newInstanceWithMetas(billerNames, null,
                        searchHint, billerConfigs, billerIconRes);
                dialog.show(getSupportFragmentManager(), "dialog");

            }
        });

        // The error on each field is cleared whenever focus enters or leaves it, so a stale
        // message goes away once the user edits.
        mobileLayout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mobileLayout.setErrorEnabled(false);
            }
        });

        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                amountLayout.setErrorEnabled(false);
            }
        });

        inputSubsId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                subsIdLayout.setErrorEnabled(false);
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so field errors and the loading dialog are not
                // covered.
                if (getCurrentFocus() != null) {
                    /* will hide keyboard */
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                String mobile = mobileLayout.getEditText().getText().toString();
                String biller = inputBiller.getText().toString();
                String amount = amountLayout.getEditText().getText().toString();
                boolean error = false;

                // Cleared on every attempt so values from an earlier biller or an earlier try are
                // never sent.
                inputParams.clear();

                // Labels that match the mobile test are filled from the top mobile field, which is
                // checked further down. The first empty visible field marks its error and stops
                // the loop, so later fields are not checked in this pass.
                for (int i = 0; i < inputParamNames.length; i++) {
                    String lab = inputParamNames[i];
                    // hidden contact fields take the mobile number
                    if (lab.contains("Mobile") || lab.equals("Registered Contact Number")) {
                        inputParams.put(lab, mobile);
                    } else {
                        String value = inputLayouts[i].getEditText().getText().toString();

                        // Only a completely empty field is rejected. Whitespace-only text passes
                        // and is sent as typed.
                        if (value.equals("")) {
                            inputLayouts[i].setError("Enter details");
                            error = true;
                            break;
                        }
                        inputParams.put(lab, inputLayouts[i].getEditText().getText().toString());
                    }
                }

                if (!fetchRequired) {
                    // A whole number with no leading zero: "250" passes, while "0", "050" and
                    // "12.5" are rejected. Only checked when no fetch is used, because a fetched
                    // bill supplies its own amount. The pattern sets no upper limit, but
                    // Integer.valueOf later needs the value to fit in an int.
                    if (amount.equals("") || !amount.matches("^[1-9]\\d*$")) {
                        amountLayout.setError("Enter amount");
                        error = true;
                    }
                }

                // Exactly ten digits starting with 6, 7, 8 or 9, e.g. "9876543210". Required on
                // every path, because it is sent as customerMobile on a fetch, passed on to the
                // submit screen, and copied into hidden mobile-type parameters.
                if (mobile.equals("") || !mobile.matches("^[6789]\\d{9}$")) {
                    mobileLayout.setError("Enter 10-digit mobile number");
                    error = true;
                }

                // The field cannot be typed into, so it is empty only until a biller has been
                // picked.
                if (biller.equals("")) {
                    inputBiller.setError("Select a biller");
                    error = true;
                }

                // The checks above all run before this return, so every field error shows
                // together. The only exception is the parameter loop, which stops at its first
                // empty field.
                if (error) return;

                //Fetch bill for input params
                if (fetchRequired) {
                    // Request body shape: {"data": {"type", "customerMobile", "inputParams",
                    // "billerId"}}. new JSONObject(Map) turns the nested maps into nested JSON
                    // objects.
                    HashMap<String, Object> data = new HashMap<>();
                    HashMap<String, Object> requestData = new HashMap<>();
                    requestData.put("type", billType);
                    requestData.put("customerMobile", mobile);
                    requestData.put("inputParams", inputParams);
                    requestData.put("billerId", billerId);
                    data.put("data", requestData);
                    // The getCurrentUser() call below assumes a signed-in user, since
                    // getCurrentUser() returns null when nobody is signed in. getIdToken(false)
                    // reuses the cached ID token unless it has expired.
                    Log.e("data", data.toString());

                    //check for auth
                    auth.getCurrentUser().getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(GetTokenResult getTokenResult) {
                            //call api
                            final String token = getTokenResult.getToken();
                            JsonObjectRequest fetch = new JsonObjectRequest(Request.Method.POST, "https://functions.billpay.example/abFetch", new JSONObject(data),
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {

                                            Log.e("Response", response.toString());

                                            try {
                                                JSONObject result = response.getJSONObject("result");
                                                String status = result.getString("status");
                                                // The xml block and its responseCode are read before
                                                // status is checked. A response without them goes to
                                                // the JSONException branch and shows "Error in bill
                                                // fetch" rather than the "Try again" text.
                                                JSONObject xml = result.getJSONObject("xml").getJSONObject("billFetchResponse");
                                                String rcode = xml.getJSONObject("responseCode").getString("_text");

                                                if (status.equals("success")) {
                                                    // "000" in responseCode._text is the only code
                                                    // treated as a fetched bill. Any other code shows
                                                    // the server's error text and keeps the dialog open.
                                                    if (rcode.equals("000")) {
                                                        //successfully bill fetched
                                                        //get reqID to confirm bill payment
                                                        Intent submitBill = new Intent(BillInputActivity.this, SubmitBillActivity.class);
                                                        // The whole billFetchResponse object is handed on as
                                                        // a string, together with requestIdpub from the same
                                                        // result, which ties the later payment to this
                                                        // fetch.
                                                        submitBill.putExtra("responseString", xml.toString());
                                                        submitBill.putExtra("biller", biller);
                                                        submitBill.putExtra("mobile", mobile);
                                                        submitBill.putExtra("reqID", response.getJSONObject("result").getString("requestIdpub"));
                                                        // Always true on this path, since it only runs when
                                                        // fetchRequired is set.
                                                        submitBill.putExtra("fetched", fetchRequired);
                                                        submitBill.putExtra("billerId", billerId);
                                                        //showing loading dialog in this activity, so removing it
                                                        loadingDialog.dismiss();
                                                        startActivity(submitBill);
                                                    } else {
                                                        // The failure text sits at
                                                        // errorInfo.error.errorMessage._text. A reply
                                                        // missing any step of that path lands in the
                                                        // JSONException branch below.
                                                        String errorMsg = xml.getJSONObject("errorInfo").getJSONObject("error").getJSONObject("errorMessage").getString("_text");
                                                        loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                                                        ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText(errorMsg);
                                                    }
                                                } else {
                                                    ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill fetch. Try again");
                                                }

                                            } catch (JSONException e) {
                                                // A response that does not have the expected nesting
                                                // ends up here. The spinner is hidden and a generic
                                                // message replaces the progress text.
                                                Log.e("JSONError", e.toString());
                                                loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                                                ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill fetch");
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Called for network failures, HTTP error codes and timeouts,
                                    // but not for requests cancelled through the Close button.
                                    loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                                    ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill fetch");
                                    Log.e("Error-volley", error.toString());
                                }
                            }) {
                                //adding headers
                                @Override
                                public Map<String, String> getHeaders() {
                                    // The Firebase ID token goes out as a bearer token. It is
                                    // captured once per click, so a retry by the user fetches a
                                    // fresh one if the old one has expired.
                                    HashMap<String, String> headers = new HashMap<>();
                                    headers.put("Authorization", "Bearer " + token);
                                    return headers;
                                }
                            };
                            // A single attempt with a 60000 ms (60 s) timeout and no retries, so a
                            // slow fetch is never sent twice.
                            fetch.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 0));
                            // The validation request uses the same tag, so one Close handler
                            // cancels whichever request is running.
                            fetch.setTag("fetchbill");
                            requestQueue.add(fetch);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Token retrieval failed, so no request was sent. Only the message
                            // changes, and the dialog stays until Close is pressed.
                            loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                            ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill fetch");
                        }
                    });

                    //show loading dialog
                    loadingDialog = new AlertDialog.Builder(BillInputActivity.this)
                            .setView(R.layout.dialog_w_loading_text).create();
                    // loadingDialog is assigned just above, after the token listeners were
                    // registered. Task listeners added without an executor are delivered on the
                    // main thread, so they cannot run before this click handler returns. By then
                    // this dialog exists, and the callbacks that read loadingDialog find it.
                    loadingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Closing the dialog also cancels any request tagged "fetchbill" that
                            // is still queued or in flight. Volley delivers neither a response nor
                            // an error for a cancelled request, so no callback later reaches back
                            // into the closed dialog or opens the next screen.
                            requestQueue.cancelAll("fetchbill");
                        }
                    });
                    // Back and outside taps cannot dismiss the dialog, so the Close button is the
                    // only way out. That button always cancels the pending request.
                    loadingDialog.setCancelable(false);
                    // The dialog's content view is only put in place by show(), so the
                    // findViewById calls that set the text and spinner must come after it. Before
                    // show() those lookups find no view.
                    loadingDialog.show();
                    ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Fetching bill. Please wait ...");
                    loadingDialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
                } else if (validationRequired) {
                    //validate && submit
                    HashMap<String, Object> data = new HashMap<>();
                    // Validation body: {"data": {"type": "validation", "inputParams",
                    // "billerId"}}. Unlike the fetch body it carries no customerMobile.
                    HashMap<String, Object> requestData = new HashMap<>();
                    requestData.put("type", "validation");
                    requestData.put("inputParams", inputParams);
                    requestData.put("billerId", billerId);
                    data.put("data", requestData);
                    Log.e("data", data.toString());
                    //check for auth
                    auth.getCurrentUser().getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(GetTokenResult getTokenResult) {
                            //call api
                            final String token = getTokenResult.getToken();
                            JsonObjectRequest validate = new JsonObjectRequest(Request.Method.POST, "https://functions.billpay.example/aValidation", new JSONObject(data),
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {

                                            Log.e("Response", response.toString());

                                            try {
                                                JSONObject result = response.getJSONObject("result");
                                                String status = result.getString("status");

                                                // Same layout as the fetch reply, but under
                                                // billValidationResponse. This is also read before
                                                // the status check.
                                                JSONObject xml = result.getJSONObject("xml").getJSONObject("billValidationResponse");
                                                String rcode = xml.getJSONObject("responseCode").getString("_text");

                                                if (status.equals("success")) {
                                                    if (rcode.equals("000")) {
                                                        //get reqID to confirm bill payment

                                                        JSONObject xmlreq = new JSONObject();
                                                        try {
                                                            // With two or more parameters, "input" is an array
                                                            // of {paramName:{_text}, paramValue:{_text}}. With
                                                            // exactly one it is a single object. E.g. {"Consumer
                                                            // Number":"123"} gives
                                                            // {"inputParams":{"input":{"paramName":{"_text":"Consumer
                                                            // Number"},"paramValue":{"_text":"123"}}}}.
                                                            // inputParams is a HashMap, so the array order
                                                            // follows hash order, not label order.
                                                            if (inputParams.size() > 1) {
                                                                JSONArray inputParamList = new JSONArray();

                                                                for(Map.Entry<String, String> entry: inputParams.entrySet()) {
                                                                    JSONObject input = new JSONObject()
                                                                            .put("paramName", new JSONObject().put("_text", entry.getKey()))
                                                                            .put("paramValue", new JSONObject().put("_text", entry.getValue()));
                                                                    inputParamList.put(input);
                                                                }

                                                                JSONObject inputParamContainer = new JSONObject().put("input", inputParamList);
                                                                xmlreq.put("inputParams", inputParamContainer);
                                                            } else {
                                                                for(Map.Entry<String, String> entry: inputParams.entrySet()) {
                                                                    JSONObject input = new JSONObject()
                                                                            .put("paramName", new JSONObject().put("_text", entry.getKey()))
                                                                            .put("paramValue", new JSONObject().put("_text", entry.getValue()));
                                                                    JSONObject inputParamContainer = new JSONObject().put("input", input);
                                                                    xmlreq.put("inputParams", inputParamContainer);
                                                                }
                                                            }

                                                            xmlreq.put("billerId", "ss");

                                                            Intent submitBill = new Intent(BillInputActivity.this, SubmitBillActivity.class);
                                                            submitBill.putExtra("responseString", xmlreq.toString());
                                                            // requestIdpub comes from the validation result and
                                                            // links the payment to this validation.
                                                            submitBill.putExtra("reqID", response.getJSONObject("result").getString("requestIdpub"));
                                                            submitBill.putExtra("biller", biller);
                                                            submitBill.putExtra("mobile", mobile);
                                                            submitBill.putExtra("fetched", fetchRequired);
                                                            // amt is the entered amount times 100, e.g. 250
                                                            // becomes 25000. The amount already passed the
                                                            // whole-number check, because this branch runs only
                                                            // when fetchRequired is false. It stays within int
                                                            // range only up to 21474836 (times 100 gives
                                                            // 2147483600).
                                                            submitBill.putExtra("amt", Integer.valueOf(amount) * 100);
                                                            submitBill.putExtra("billerId", billerId);
                                                            //showing loading dialog in this activity, so removing it
                                                            loadingDialog.dismiss();
                                                            startActivity(submitBill);

                                                        } catch (JSONException e) {
                                                            Log.e("JSONError:718", e.toString());

                                                            AlertDialog errordialog = new AlertDialog.Builder(BillInputActivity.this)
                                                                    .setMessage("Invalid details.").create();
                                                            errordialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            });
                                                            errordialog.show();

                                                        }
                                                    } else {
                                                        // A failed validation explains itself in
                                                        // complianceReason._text, which is shown after a
                                                        // fixed prefix.
                                                        String errorMsg = xml.getJSONObject("complianceReason").getString("_text");
                                                        loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                                                        ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Bill validation failed : " + errorMsg);
                                                    }
                                                } else {
                                                    ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill validation. Try again");
                                                }

                                            } catch (JSONException e) {
                                                Log.e("JSONError", e.toString());
                                                loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                                                ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill validation.");
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                                    ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill validation.");
                                    Log.e("Error-volley", error.toString());
                                }
                            }) {
                                //adding headers
                                @Override
                                public Map<String, String> getHeaders() {
                                    HashMap<String, String> headers = new HashMap<>();
                                    headers.put("Authorization", "Bearer " + token);
                                    return headers;
                                }
                            };
                            // A single attempt with a 330000 ms timeout, which is 5.5 minutes, and
                            // no retries.
                            validate.setRetryPolicy(new DefaultRetryPolicy(330000, 0, 0));
                            validate.setTag("fetchbill");
                            requestQueue.add(validate);

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
                            ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Error in bill validation.");
                        }
                    });

                    //show loading dialog
                    loadingDialog = new AlertDialog.Builder(BillInputActivity.this)
                            .setView(R.layout.dialog_w_loading_text).create();
                    // Same ordering as on the fetch path: the token listeners were registered
                    // before loadingDialog was assigned. They run on the main thread after this
                    // handler returns, so they always see this dialog.
                    loadingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestQueue.cancelAll("fetchbill");
                        }
                    });
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    ((TextView) loadingDialog.findViewById(R.id.loading_txt)).setText("Validating your bill ...");
                    loadingDialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
                } else {
                    // No fetch and no validation: the parameters are packed on the device and the
                    // submit screen opens directly, with no loading dialog and no network call
                    // here.
                    JSONObject xmlreq = new JSONObject();
                    try {
                        // Same two shapes as on the validation path: an "input" array for several
                        // parameters, a single "input" object for one. Entry order again follows
                        // the HashMap, not the order of the labels.
                        if (inputParams.size() > 1) {
                            JSONArray inputParamList = new JSONArray();

                            for(Map.Entry<String, String> entry: inputParams.entrySet()) {
                                JSONObject input = new JSONObject()
                                        .put("paramName", new JSONObject().put("_text", entry.getKey()))
                                        .put("paramValue", new JSONObject().put("_text", entry.getValue()));
                                inputParamList.put(input);
                            }

                            JSONObject inputParamContainer = new JSONObject().put("input", inputParamList);
                            xmlreq.put("inputParams", inputParamContainer);
                        } else {
                            for(Map.Entry<String, String> entry: inputParams.entrySet()) {
                                JSONObject input = new JSONObject()
                                        .put("paramName", new JSONObject().put("_text", entry.getKey()))
                                        .put("paramValue", new JSONObject().put("_text", entry.getValue()));
                                JSONObject inputParamContainer = new JSONObject().put("input", input);
                                xmlreq.put("inputParams", inputParamContainer);
                            }

                        }

                        xmlreq.put("billerId", "ss");

                        Intent submitBill = new Intent(BillInputActivity.this, SubmitBillActivity.class);
                        submitBill.putExtra("responseString", xmlreq.toString());
                        submitBill.putExtra("biller", biller);
                        submitBill.putExtra("mobile", mobile);
                        // Always false on this path, since it only runs when fetchRequired is
                        // false.
                        submitBill.putExtra("fetched", fetchRequired);
                        // Same times-100 value as on the validation path: 250 becomes 25000, and
                        // only amounts up to 21474836 stay within int range.
                        submitBill.putExtra("amt", Integer.valueOf(amount) * 100);
                        submitBill.putExtra("billerId", billerId);
                        startActivity(submitBill);

                    } catch (JSONException e) {
                        Log.e("JSONError:809", e.toString());

                        AlertDialog errordialog = new AlertDialog.Builder(BillInputActivity.this)
                                .setMessage("Invalid details.").create();
                        errordialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        errordialog.show();
                    }

                }

            }
        });

        btnPickContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickContact(view);
            }
        });

    }

    /**
     * Without READ_CONTACTS the permission is requested first, with code 710. The grant handler
     * then opens the picker. With the permission already held, the picker opens at once with code
     * 1048, which onActivityResult handles.
     */
    private void pickContact(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    710);
        } else
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    1048);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1048 is the contact picker started in pickContact and in the permission result handler.
        if (requestCode == 1048) {
            if (resultCode == RESULT_OK) {
                Cursor phones = null;
                List<String> allPhones = new ArrayList<String>();
                String number = "";
                try {

                    Uri uri = data.getData();
                    // The last path segment of the picked contact URI is the contact id, which is
                    // used to select that contact's phone rows.
                    String id = uri.getLastPathSegment();

                    phones = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                            new String[]{id},
                            null
                    );

                    int phoneIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    // Every phone row is collected. number ends up holding the last one read,
                    // which is used when there is no chooser.
                    if (phones.moveToFirst()) {
                        while (phones.isAfterLast() == false) {
                            number = phones.getString(phoneIdx);
                            allPhones.add(number);
                            phones.moveToNext();
                        }

                    }

                } catch (Exception e) {
                    // the numbers read so far are still offered below
                } finally {
                    if (phones != null) {
                        phones.close();
                    }

                    // This runs in finally, so any numbers read before an exception are still
                    // offered.
                    final CharSequence[] items = allPhones.toArray(new String[allPhones.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(BillInputActivity.this);
                    builder.setTitle("Choose a number")
                            .setItems(items, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {
                                    // Non-digits are stripped, then only the last ten digits are
                                    // kept, which drops a country prefix. E.g. "+91 98765-43210"
                                    // becomes "919876543210" and then "9876543210".
                                    String num = items[item].toString().replaceAll("[^0-9]", "");
                                    num = (num.length() > 10) ? num.substring(num.length() - 10) : num;
                                    mobileLayout.getEditText().setText(num);
                                }
                            });
                    Dialog d = builder.create();
                    // A chooser appears only for more than one number. A single number is used
                    // directly with only hyphens removed, so spaces or a prefix stay in and the
                    // mobile check at submit decides. With no numbers the field is set to an empty
                    // string.
                    if (allPhones.size() > 1) {
                        d.show();
                    } else {
                        number = number.replace("-", "");
                        mobileLayout.getEditText().setText(number);
                    }
                    if (number.length() == 0) {
                    }
                }
            }
        } else if (requestCode == 4576) {
            ///Activity result for balance add
            if (resultCode == RESULT_OK) {
                // Only a positive "amount" extra is copied into the amount field. A missing extra
                // reads as 0 and changes nothing.
                int amount = data.getIntExtra("amount", 0);

                if (amount > 0) {
                    amountInput.setText(String.valueOf(amount));
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbar_bal_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Both the balance item and the add-money item open the add-balance screen.
            case R.id.add_money:
            case R.id.balance:
                Intent i = new Intent(BillInputActivity.this, AddBalActivity.class);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itembalance = menu.findItem(R.id.balance);
        // balance is a Double, so the title always has a decimal part, e.g. 100 shows as "₹100.0"
        // and 150.5 as "₹150.5". It reads 0.0 until the first snapshot arrives.
        String bal = "₹" + balance;
        itembalance.setTitle(bal);

        return true; //return true so that the menu pop up is opened
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 710: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once the permission is granted the picker opens at once, so the user does
                    // not need to tap again.
                    Toast toast = Toast.makeText(this, "Read contact permission granted!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                            1048);
                } else {
                    Toast toast = Toast.makeText(this, "Please grant contact permission to pick contacts from phone. You can also allow this from setting.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // With nobody signed in no listener is attached, and the menu keeps the last balance it
        // had.
        String uid = auth.getUid();
        if (uid != null) {
            //get balance
            DocumentReference userRef = firestore.collection("users").document(uid);
            // Attached in onStart and removed in onStop, so there is at most one live listener
            // while the screen is visible.
            balanceListener = userRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                    // On a listener error snapshot is null and the update is skipped. A document
                    // without a numeric "balance" field is also ignored.
                    if (snapshot != null && snapshot.exists()) {
                        if (snapshot.getDouble("balance") != null) {
                            balance = snapshot.getDouble("balance");
                            // Reruns onPrepareOptionsMenu so the balance title shows the new
                            // value.
                            invalidateOptionsMenu();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null when onStart found no signed-in user.
        if (balanceListener != null) {
            balanceListener.remove();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when an unknown type finished the screen before the queue was made.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
