/*
 * Runs AepsTxnActivity's tabs for a user whose id_aeps is "yes", with the Mantra RD app installed:
 * index 0 is balance enquiry, 1 is mini statement and 2 is cash withdrawal. Each case fills the
 * form, picks bank and device through AepsSteps.pick, and taps proceed to get the capture intent.
 * It answers that intent with PidData and, on success, reads the receipt JSON handed to
 * ReceiptActivity. A location fix must exist before capture starts. The tests also check that only
 * a withdrawal credits the retailer's aeps balance.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.aeps.AepsTxnActivity;
import com.in.okayrecharge.activities.ui.ReceiptActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

public class AepsTxnActivityTest extends AppTest {
    private static final String AADHAAR = "234567890124"; // has an account at State Bank of India (stubs/data/aeps-banks.json)

    private AepsTxnActivity activity;

    @Before
    public void activated() {
        LocalStore.merge("users/" + UID, Collections.singletonMap("id_aeps", "yes"));
        AepsSteps.installRdApp("com.mantra.rdservice");
    }

    /** Opens the screen as HomeFragment does, fills the form on the given tab and picks bank and device. */
    private void open(int tab, String aadhaar, String amount) {
        // idle() lets the screen's first loads and its location request settle before the form is
        // touched.
        activity = Robolectric.buildActivity(AepsTxnActivity.class).setup().get();
        idle();
        fill(tab, aadhaar, amount);
        AepsSteps.pick(activity, activity.findViewById(R.id.bankEt), "State Bank of India");
        AepsSteps.pick(activity, activity.findViewById(R.id.deviceEt), "Mantra");
    }

    private void fill(int tab, String aadhaar, String amount) {
        TabLayout tabs = activity.findViewById(R.id.tablay);
        // The selected tab decides the operation and the proceed label, and whether an amount is
        // needed.
        tabs.selectTab(tabs.getTabAt(tab));
        ((EditText) activity.findViewById(R.id.aadhaarEt)).setText(aadhaar);
        ((EditText) activity.findViewById(R.id.mobileEt)).setText("9876501234");
        ((EditText) activity.findViewById(R.id.amountEt)).setText(amount);
    }

    /** Taps proceed and returns the capture intent sent to the RD-service app (null if none). */
    private ShadowActivity.IntentForResult proceed() {
        activity.findViewById(R.id.proceedBtn).performClick();
        idle();
        // Returns null when a check fails before any capture intent is sent.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_txt)).getText().toString();
    }

    /** Scans (the RD app answers success) and returns the receipt's valueJson. */
    private JSONObject scan() throws Exception {
        ShadowActivity.IntentForResult capture = proceed();
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.intent.getAction());
        assertEquals("com.mantra.rdservice", capture.intent.getPackage());
        assertTrue(capture.intent.getStringExtra("PID_OPTIONS").contains("<PidOptions"));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, AepsSteps.pidData("0", "Capture Success"));
        // The screen finishes itself as it opens the receipt, so finishing marks the server's
        // successful answer.
        waitFor("the receipt", () -> activity.isFinishing());
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // All receipt fields travel as one JSON string in the valueJson extra.
        return new JSONObject(receipt.getStringExtra("valueJson"));
    }

    @Test
    public void withdrawsCashAndShowsTheReceipt() throws Exception {
        // The fix is given before the screen opens, so capture can start on the first tap.
        AepsSteps.location(19.076, 72.8777);
        open(2, AADHAAR, "1500");
        assertEquals("2345-6789-0124", ((EditText) activity.findViewById(R.id.aadhaarEt)).getText().toString());
        // The amount field regroups digits with a thousands separator.
        assertEquals("1,500", ((EditText) activity.findViewById(R.id.amountEt)).getText().toString());
        assertEquals("Scan to withdraw", ((TextView) activity.findViewById(R.id.proceedBtn)).getText().toString());

        JSONObject receipt = scan();
        assertEquals("success", receipt.getString("status"));
        assertEquals("Cash withdrawal", receipt.getString("title"));
        assertEquals("₹1500", receipt.getString("Amount"));
        // The customer's 12450.50 shown by the balance enquiry, less 1500, leaves 10950.50.
        assertEquals("₹10950.50", receipt.getString("Account balance"));
        assertEquals(250.75 + 1500, ((Number) LocalStore.read("users/" + UID).get("aeps")).doubleValue(), 0.001);
        // The transaction is found by the RRN printed on the receipt.
        Map<String, Object> txn = LocalStore.list("transactions").values().stream()
                .filter(t -> receipt.optString("RRN").equals(t.get("rrn"))).findFirst().get();
        assertEquals(UID, txn.get("uid"));
        assertEquals("aeps", txn.get("type"));
        assertEquals("withdrawal", txn.get("cat"));
        assertEquals(1500.0, ((Number) txn.get("amount")).doubleValue(), 0.001);
    }

    @Test
    public void balanceEnquiryAndMiniStatement() throws Exception {
        AepsSteps.location(19.076, 72.8777);
        // Enquiries take no amount, so the field stays blank.
        open(0, AADHAAR, "");
        assertEquals("Scan to check balance", ((TextView) activity.findViewById(R.id.proceedBtn)).getText().toString());
        JSONObject balance = scan();
        assertEquals("Balance enquiry", balance.getString("title"));
        assertEquals("₹12450.50", balance.getString("Account balance"));

        // A new screen is opened in the same test on the statement tab.
        open(1, AADHAAR, "");
        assertEquals("Scan to check statement", ((TextView) activity.findViewById(R.id.proceedBtn)).getText().toString());
        JSONObject statement = scan();
        assertEquals(3, statement.getJSONArray("statement").length());
        assertEquals("NEFT SALARY", statement.getJSONArray("statement").getJSONObject(0).getString("narration"));
        // Neither the enquiry nor the statement changes the retailer's aeps balance.
        assertEquals(250.75, ((Number) LocalStore.read("users/" + UID).get("aeps")).doubleValue(), 0.001);
    }

    @Test
    public void locationFromLiveUpdatesOrTurnedOff() throws Exception {
        // Grants the permission but gives no fix.
        AepsSteps.location(null, null);
        open(0, AADHAAR, "");
        assertNull(proceed());
        assertEquals("Location is not available yet. Try again.", dialogText());
        // A fix that arrives after the screen opened is picked up, and the next scan proceeds.
        AepsSteps.location(12.97, 77.59); // the first live fix
        idle();
        assertEquals("Balance enquiry", scan().getString("title"));

        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(false);
        // With location turned off and no last known fix, opening the screen asks for the location
        // settings screen.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        activity = Robolectric.buildActivity(AepsTxnActivity.class).setup().get();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Coming back cancelled from settings shows an alert explaining that location must be on.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Location needs to be turned on"));
    }

    @Test
    public void refusesBadInputAndShowsCaptureAndServerFailures() throws Exception {
        AepsSteps.location(19.076, 72.8777);
        activity = Robolectric.buildActivity(AepsTxnActivity.class).setup().get();
        idle();
        // A bank is picked but no device yet.
        fill(0, AADHAAR, "");
        AepsSteps.pick(activity, activity.findViewById(R.id.bankEt), "State Bank of India");
        assertNull(proceed());
        assertEquals("Select a device", dialogText());

        AepsSteps.pick(activity, activity.findViewById(R.id.deviceEt), "Mantra");
        // Now the device is set, and only the last digit makes the Aadhaar number invalid.
        fill(2, "234567890125", "1500");
        assertNull(proceed());
        assertEquals("Invalid Aadhaar number", dialogText());

        fill(2, AADHAAR, "");
        assertNull(proceed());
        // A withdrawal with a blank amount is refused before capture.
        assertEquals("Enter correct amount", dialogText());

        fill(0, AADHAAR, "");
        ShadowActivity.IntentForResult capture = proceed();
        // A cancelled capture closes the dialog and toasts.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Fingerprint capture failed!", ShadowToast.getTextOfLatestToast());

        capture = proceed();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, AepsSteps.pidData("730", "Capture timed out"));
        // A non-zero errCode shows its errInfo after "Capture failed : ".
        assertEquals("Capture failed : Capture timed out", dialogText());

        fill(2, "456789012341", "500"); // that account holds ₹80
        capture = proceed();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, AepsSteps.pidData("0", "Capture Success"));
        // Waits for the server's answer to replace the capture message.
        waitFor("the answer", () -> !dialogText().startsWith("Capture"));
        assertEquals("Insufficient balance in the customer's account.", dialogText());

        fill(0, "345678901238", ""); // an HDFC Bank customer
        capture = proceed();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, AepsSteps.pidData("0", "Capture Success"));
        waitFor("the answer", () -> !dialogText().startsWith("Capture"));
        // The chosen bank must match a bank linked to the Aadhaar number.
        assertEquals("No account at State Bank of India is linked to this Aadhaar number.", dialogText());
        // None of these failures changes the aeps balance.
        assertEquals(250.75, ((Number) LocalStore.read("users/" + UID).get("aeps")).doubleValue(), 0.001);
    }
}
