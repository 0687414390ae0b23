/*
 * Runs MatmTxnActivity from the form, through the handoff to the card SDK, and back. The @Before
 * setup sets id_matm to "yes", grants fine location and simulates a fix before the screen is
 * built, so the form is usable at once. proceed fills the mobile field and taps proceed.
 * sdkStarted waits for the SDK login screen to start and checks the credentials, mobile number and
 * latitude it carries. Each test then feeds a result through receiveResult and checks the
 * transaction document, the AePS balance and, on success, the receipt.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.matm.MatmTxnActivity;
import com.in.okayrecharge.activities.ui.ReceiptActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Map;

public class MatmTest extends AppTest {
    /**
     * The controller is kept so a test can recreate the activity while the SDK result is still
     * outstanding.
     */
    private ActivityController<MatmTxnActivity> controller;
    private MatmTxnActivity activity;

    /** Past the purchase gate, with location allowed and a fix in Pune. */
    @Before
    public void activatedWithLocation() {
        // merge keeps the user's other fields, including the aeps balance of 250.75 that the
        // withdrawal test adds to.
        LocalStore.merge("users/" + UID, Collections.singletonMap("id_matm", "yes"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated before the activity is built, so it already exists when the screen
        // asks for a location.
        shadowOf(manager).simulateLocation(fix);
        controller = Robolectric.buildActivity(MatmTxnActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void proceed(String mobile) {
        ((TextInputLayout) activity.findViewById(R.id.textLayMobile)).getEditText().setText(mobile);
        activity.findViewById(R.id.proceedBtn).performClick();
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_txt)).getText().toString();
    }

    /** Waits for the SDK screen and checks the credentials handed to it. */
    private ShadowActivity.IntentForResult sdkStarted() {
        waitFor("the SDK screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sdk = shadowOf(activity).getNextStartedActivityForResult();
        // A start for result also appears on the plain started list; removing it keeps
        // peekNextStartedActivity null until the receipt starts, which the waits for the receipt
        // rely on.
        shadowOf(activity).getNextStartedActivity(); // the same start, off the plain list
        assertEquals("com.fingpay.microatmsdk.MicroAtmLoginScreen", sdk.intent.getComponent().getClassName());
        assertEquals("OKRC1017M0001", sdk.intent.getStringExtra("MERCHANT_USERID"));
        assertEquals("matm-0001", sdk.intent.getStringExtra("MERCHANT_PASSWORD"));
        assertEquals("1017", sdk.intent.getStringExtra("SUPER_MERCHANTID"));
        assertEquals("9876501234", sdk.intent.getStringExtra("MOBILE_NUMBER"));
        assertEquals(18.52, sdk.intent.getDoubleExtra("LATITUDE", 0), 1e-9);
        return sdk;
    }

    @Test
    public void cashWithdrawalRunsTheSdkAndOpensTheReceipt() throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tablay);
        // Tab 1 shows the amount field; on the default tab the SDK gets AMOUNT "0" and TYPE 4, on
        // this one TYPE 2.
        tabs.getTabAt(1).select();
        EditText amount = activity.findViewById(R.id.amountEt);
        assertTrue(amount.isShown());
        amount.setText("1500");
        // The field displays a thousands separator, while the SDK receives the plain "1500".
        assertEquals("1,500", amount.getText().toString());

        // 5876501234 is refused with a message in the loading dialog; 9876501234 is accepted.
        proceed("5876501234");
        assertEquals("Enter correct Mobile number", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        proceed("9876501234");
        ShadowActivity.IntentForResult sdk = sdkStarted();
        assertEquals("1500", sdk.intent.getStringExtra("AMOUNT"));
        assertEquals(2, sdk.intent.getIntExtra("TYPE", 0));
        String txnId = sdk.intent.getStringExtra("TXN_ID");
        // The transaction is stored as pending before the SDK runs, under the id passed as TXN_ID.
        assertEquals("pending", LocalStore.read("transactions/" + txnId).get("status"));

        Intent result = new Intent().putExtra("TRANS_STATUS", true).putExtra("TRANS_AMOUNT", 1500.0)
                .putExtra("BALANCE_AMOUNT", "8200.00").putExtra("BANK_RRN", "412345678901")
                .putExtra("CARD_NUM", "XXXXXXXXXXXX4321").putExtra("BANK_NAME", "State Bank of India");
        // A successful result with TRANS_AMOUNT 1500.0 yields a receipt showing ₹1500.00 and the
        // bank RRN, and the screen finishes.
        shadowOf(activity).receiveResult(sdk.intent, Activity.RESULT_OK, result);
        waitFor("the receipt", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        JSONObject rows = new JSONObject(receipt.getStringExtra("valueJson"));
        assertEquals("success", rows.getString("status"));
        assertEquals("₹1500.00", rows.getString("Amount"));
        assertEquals("412345678901", rows.getString("Bank RRN"));
        assertTrue(activity.isFinishing());

        Map<String, Object> txn = LocalStore.read("transactions/" + txnId);
        assertEquals("success", txn.get("status"));
        assertEquals("CW", txn.get("cat"));
        assertEquals("412345678901", ((Map<?, ?>) txn.get("sdk")).get("BANK_RRN"));
        // The AePS balance grows by TRANS_AMOUNT, 250.75 + 1500 = 1750.75, so the SDK's
        // BALANCE_AMOUNT of 8200.00 is not what gets stored.
        assertEquals(250.75 + 1500, ((Number) LocalStore.read("users/" + UID).get("aeps")).doubleValue(), 1e-9);
    }

    @Test
    public void abortedSdkRunIsShownAndNothingIsCredited() {
        proceed("9876501234");
        ShadowActivity.IntentForResult sdk = sdkStarted();
        assertEquals("0", sdk.intent.getStringExtra("AMOUNT"));
        assertEquals(4, sdk.intent.getIntExtra("TYPE", 0));

        // A cancelled result with no data shows "Transaction aborted.", leaves the transaction
        // pending and credits nothing.
        shadowOf(activity).receiveResult(sdk.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Transaction aborted.", dialogText());
        assertEquals("pending", LocalStore.read("transactions/" + sdk.intent.getStringExtra("TXN_ID")).get("status"));
        assertEquals(250.75, ((Number) LocalStore.read("users/" + UID).get("aeps")).doubleValue(), 1e-9);
    }

    @Test
    public void sdkResultReachesAScreenRecreatedMeanwhile() {
        proceed("9876501234");
        ShadowActivity.IntentForResult sdk = sdkStarted();
        // recreate() replaces the activity; the new instance gets the result and still marks the
        // same TXN_ID success, with no TRANS_AMOUNT given.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(sdk.intent, Activity.RESULT_OK, new Intent().putExtra("TRANS_STATUS", true).putExtra("BALANCE_AMOUNT", "8200.00"));
        waitFor("the receipt", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("success", LocalStore.read("transactions/" + sdk.intent.getStringExtra("TXN_ID")).get("status"));
    }
}
