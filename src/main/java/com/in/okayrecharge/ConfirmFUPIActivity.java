package com.in.okayrecharge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

public class ConfirmFUPIActivity extends AppCompatActivity {

    /**
     * Order id from the "poid" extra. It is used as the UPI transaction reference and note, copied
     * to the clipboard, and used to build the Firestore key on success.
     */
    String orderId;
    /**
     * Amount string from the "amount" extra. It is passed unchanged as the UPI "am" parameter and
     * parsed with Double.parseDouble for analytics, so it must be numeric when a success comes
     * back.
     */
    String amount;
    /**
     * Request code shared by every payment launcher below; onActivityResult ignores results that
     * carry any other code.
     */
    int requestCode=7004;
    private FirebaseFirestore firestore;
    private FirebaseAnalytics analytics;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Built fresh for each result; it holds everything returned plus, on success, a server
        // timestamp.
        HashMap<String,Object> upi = new HashMap<>();
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("LOG", "Result OK");
                boolean paymentSucceeded = false;
                if(data!=null){
                    if(data.getExtras() != null){
                        Bundle bundle = data.getExtras();
                        Log.e("Intent",bundle.toString());
                        for (String key : bundle.keySet()) {
                            Object value = bundle.get(key);
                            if(value!=null){
                                Log.e(key, value.toString());
                                upi.put(key,value.toString());
                                // Only a "response" extra with a success status marks the payment as done
                                if(key.equals("response")){
                                    // matches() must cover the whole string, so the leading and
                                    // trailing .* let the status appear anywhere on one line, and
                                    // (?i) ignores case; for example "txnRef=1&Status=SUCCESS"
                                    // matches.
                                    if(value.toString().matches("(?i).*status=success.*")){
                                        paymentSucceeded=true;
                                        Bundle params= new Bundle();
                                        params.putString(FirebaseAnalytics.Param.CURRENCY,"INR");
                                        // Throws if amount is null or not a number; "199.00" gives
                                        // 199.0.
                                        params.putDouble(FirebaseAnalytics.Param.VALUE,Double.parseDouble(amount));
                                        analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE,params);
                                    }
                                }
                            }else{
                                Log.e(key,"null");
                                upi.put(key,"null");
                            }
                        }
                    }else {
                        Log.e("Intent","Extra null");
                        upi.put("intentDataExtras","null");
                    }
                }else{
                    upi.put("intentData","null");
                }
                if(paymentSucceeded) {
                    // Firestore fills this in with the server's time when the write is applied,
                    // not the device clock.
                    upi.put("time", com.google.firebase.firestore.FieldValue.serverTimestamp());
                    // Document key: characters 4..10 of the order id followed by its first four
                    String key = orderId.substring(4,11) + orderId.substring(0,4);
                    // For orderId "ABCD1234567XY" the key is "1234567" + "ABCD" = "1234567ABCD".
                    // orderId needs at least 11 characters or substring throws. No listener is
                    // attached to set(), so the screen does not reflect whether the write
                    // succeeded.
                    firestore.document("/admin_info/upi/upi_intent/" + key).set(upi);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_fupi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        MaterialButton btnUPI = findViewById(R.id.btnUPI);
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        orderId = intent.getStringExtra("poid");
        // Optional; when null or empty, every launcher keeps the visibility set in its layout.
        String disabled = intent.getStringExtra("disabled");
        TextView txtAmt = findViewById(R.id.amt);
        TextView txtPoid = findViewById(R.id.poid);
        TextView txtSenderPA = findViewById(R.id.senderVPA);
        Button btnCopyAmt = findViewById(R.id.copyAmt);
        TextView btnCopyPoid = findViewById(R.id.copyPoid);
        TextView btnCopyVPA = findViewById(R.id.copyVpa);
        btnCopyAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", amount);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Amount Copied!", Toast.LENGTH_SHORT).show();
            }
        });
        btnCopyPoid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", orderId);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Remarks Copied!", Toast.LENGTH_SHORT).show();
            }
        });
        btnCopyVPA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The same payee address literal is used as the "pa" parameter in every payment
                // URI below. Changing one without the others makes the copied address differ from
                // the one actually paid.
                ClipData clip = ClipData.newPlainText("label", "merchant@freecharge");
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "UPI ID Copied!", Toast.LENGTH_SHORT).show();
            }
        });
        // String concatenation turns a null amount into "₹null".
        txtAmt.setText("₹" + amount);
        txtPoid.setText(orderId);
        TextView finalStatus = findViewById(R.id.finalStatus);
        btnUPI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only toggles views; this button launches no payment and changes no stored state.
                btnUPI.setVisibility(View.GONE);
                finalStatus.setVisibility(View.VISIBLE);

            }
        });
        ImageView gpay = findViewById(R.id.gpay);
        gpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = new Uri.Builder()
                        .scheme("upi")
                        .authority("pay")
                        .appendQueryParameter("pa","merchant@freecharge")
                        .appendQueryParameter("pn","Example Store")
                        .appendQueryParameter("mc","YOUR_MERCHANT_ID")
                        .appendQueryParameter("tr",orderId)
                        .appendQueryParameter("tn",orderId)
                        .appendQueryParameter("am",amount)
                        .appendQueryParameter("cu","INR")
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Pinning the package sends the intent to one app only. If that app is absent,
                // startActivityForResult throws ActivityNotFoundException, and the catch shows a
                // toast instead of crashing.
                intent.setPackage("com.google.android.apps.nbu.paisa.user");
                try {
                    startActivityForResult(intent,requestCode);

                } catch(ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Google Pay app not installed", Toast.LENGTH_SHORT).show();
                }


            }
        });
        ImageView phpe = findViewById(R.id.phpe);
        phpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same URI as the first launcher minus mc. The builders for the next two apps and
                // for the chooser produce this identical URI.
                Uri uri = new Uri.Builder()
                        .scheme("upi")
                        .authority("pay")
                        .appendQueryParameter("pa","merchant@freecharge")
                        .appendQueryParameter("pn","Example Store")
                        .appendQueryParameter("tr",orderId)
                        .appendQueryParameter("tn",orderId)
                        .appendQueryParameter("am",amount)
                        .appendQueryParameter("cu","INR")
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.setPackage("com.phonepe.app");
                try {
                    startActivityForResult(intent,requestCode);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "PhonePe app not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView paytm = findViewById(R.id.paytm);
        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = new Uri.Builder()
                        .scheme("upi")
                        .authority("pay")
                        .appendQueryParameter("pa","merchant@freecharge")
                        .appendQueryParameter("pn","Example Store")
                        .appendQueryParameter("tr",orderId)
                        .appendQueryParameter("tn",orderId)
                        .appendQueryParameter("am",amount)
                        .appendQueryParameter("cu","INR")
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // The launchers differ only in this target package and in the toast text.
                intent.setPackage("net.one97.paytm");
                try {
                    startActivityForResult(intent,requestCode);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Paytm app not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView bhim = findViewById(R.id.bhim);
        bhim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = new Uri.Builder()
                        .scheme("upi")
                        .authority("pay")
                        .appendQueryParameter("pa","merchant@freecharge")
                        .appendQueryParameter("pn","Example Store")
                        .appendQueryParameter("tr",orderId)
                        .appendQueryParameter("tn",orderId)
                        .appendQueryParameter("am",amount)
                        .appendQueryParameter("cu","INR")
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.setPackage("in.org.npci.upiapp");
                try {
                    startActivityForResult(intent,requestCode);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "BHIM UPI app not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView upiIntent = findViewById(R.id.upiIntent);
        upiIntent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = new Uri.Builder()
                        .scheme("upi")
                        .authority("pay")
                        .appendQueryParameter("pa","merchant@freecharge")
                        .appendQueryParameter("pn","Example Store")
                        .appendQueryParameter("tr",orderId)
                        .appendQueryParameter("tn",orderId)
                        .appendQueryParameter("am",amount)
                        .appendQueryParameter("cu","INR")
                        .build();
                Intent intentUpi = new Intent(Intent.ACTION_VIEW);
                intentUpi.setData(uri);
                // With no package set, the chooser lets the user pick any installed app that
                // handles upi: links. Its result still comes back with the shared request code.
                Intent chooser = Intent.createChooser(intentUpi, "Pay with ...");
                try {
                    startActivityForResult(chooser, requestCode);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "UPI app not installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // "disabled" is a '|'-separated list of payment options to hide or show
        if(disabled!=null&&!disabled.equals("")) {
            // split takes a regex, so the pipe is escaped; "gpay|bhim" gives ["gpay", "bhim"].
            // Tokens that match no case are ignored.
            String[] disabledOptions = disabled.split("\\|");
            for (String option : disabledOptions) {
                switch (option) {
                    case "gpay":
                        gpay.setVisibility(View.GONE);
                        findViewById(R.id.gpaytxt).setVisibility(View.GONE);
                        break;
                    case "phonepe":
                        phpe.setVisibility(View.GONE);
                        findViewById(R.id.phpetxt).setVisibility(View.GONE);
                        break;
                    case "paytm":
                        paytm.setVisibility(View.GONE);
                        findViewById(R.id.paytmtxt).setVisibility(View.GONE);
                        break;
                    case "bhim":
                        bhim.setVisibility(View.GONE);
                        findViewById(R.id.bhimtxt).setVisibility(View.GONE);
                        break;
                    // Unlike the other tokens, this one reveals the chooser launcher and its label
                    // instead of hiding a launcher.
                    case "showUpiIntent":
                        upiIntent.setVisibility(View.VISIBLE);
                        findViewById(R.id.upiIntenttxt).setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // These are set after the listeners, which works because payment results and clicks are
        // handled only after onCreate has returned.
        analytics = FirebaseAnalytics.getInstance(this);
        firestore = FirebaseFirestore.getInstance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
