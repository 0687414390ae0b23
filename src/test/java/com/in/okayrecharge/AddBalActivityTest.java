/*
 * Drives AddBalActivity against the store that AppTest resets before each test. Each test types an
 * amount into the amt field, taps button2, and then checks one of three things: the amountLayout
 * error, the screen started for result, or the rcStatus text. The payment route is chosen by
 * tapping a gateway button, or by the "upi" entry of the ui/com.in.okayrecharge/slider/images
 * config document. The tests read back the pending transaction the screen writes under the order
 * id it puts in the started intent.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Map;

public class AddBalActivityTest extends AppTest {
    private AddBalActivity activity;

    private void open() {
        // setup() runs the create, start and resume lifecycle, and idle() then lets the first
        // Firestore and Volley answers land on the main looper before any view is read.
        activity = Robolectric.buildActivity(AddBalActivity.class).setup().get();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the amount and taps Add balance; returns the amount field's error (or null). */
    private String submit(String amount) {
        ((EditText) activity.findViewById(R.id.amt)).setText(amount);
        activity.findViewById(R.id.button2).performClick();
        // The error is read without pumping the looper, so it only catches what the click handler
        // sets at once. Refusals that come back from the server appear in rcStatus instead.
        CharSequence error = ((TextInputLayout) activity.findViewById(R.id.amountLayout)).getError();
        return error == null ? null : error.toString();
    }

    private ShadowActivity.IntentForResult started() {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the intent it returns, so each poll consumes
        // one. The one-slot array lets the lambda hand that intent back out.
        waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    @Test
    public void cardGatewayChecksTheAmountThenShowsTheWebPaymentsResult() {
        open();
        assertEquals("Enter amount", submit(""));
        assertEquals("Enter amount number", submit("12a"));
        activity.findViewById(R.id.pgAtom).performClick();
        // After the pgAtom gateway is tapped, 49 and 5000 are refused while 4999 passes below, so
        // this route takes 50 up to 4999.
        assertEquals("Enter amount between ₹50 to ₹5000.", submit("49"));
        assertEquals("Enter amount between ₹50 to ₹5000.", submit("5000"));

        submit("4999");
        ShadowActivity.IntentForResult pay = started();
        assertEquals(WebPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(6478, pay.requestCode);
        // The order id reaches the test only inside the url extra's query, so it is parsed out to
        // find the transaction document.
        String order = Uri.parse(pay.intent.getStringExtra("url")).getQueryParameter("order");
        Map<String, Object> txn = LocalStore.read("transactions/" + order);
        assertEquals(UID, txn.get("uid"));
        assertEquals("pending", txn.get("status"));
        assertEquals(4999.0, txn.get("amount"));
        assertEquals("DC", txn.get("mode"));

        // The "cancelled" extra is delivered with RESULT_OK, so the status text follows the extra
        // and not the result code.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("result", "cancelled"));
        assertEquals("Payment cancelled. Try again.", text(R.id.rcStatus));
    }

    @Test
    public void upiOpensTheUpiScreenForTheConfiguredGateway() {
        open();
        // Waits for the gateway config to arrive before submitting. The atom_TV text is then
        // compared with the "atom" entry of that same config document.
        waitFor("the gateway config", () -> text(R.id.UPI_tv).startsWith("Transaction charges : Nil"));
        assertEquals(LocalStore.read("ui/com.in.okayrecharge/slider/images").get("atom"), text(R.id.atom_TV));

        // 20 is below the 50 minimum checked on the card route, yet it reaches the UPI screen, so
        // that range belongs to pgAtom only.
        submit("20");
        Intent upi = started().intent;
        assertEquals(ConfirmFUPIActivity.class.getName(), upi.getComponent().getClassName());
        assertEquals("20", upi.getStringExtra("amount"));
        assertEquals(LocalStore.read("admin_info/upi").get("disabled"), upi.getStringExtra("disabled"));
        assertEquals("pending", LocalStore.read("transactions/" + upi.getStringExtra("poid")).get("status"));
        // The add-balance screen finishes itself once it has handed off to ConfirmFUPIActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paytmEndsUnpaidAndServerErrorsAreShown() {
        // Setting the config's "upi" entry to pgPaytm before the screen opens sends the UPI submit
        // through Paytm, which here ends unpaid.
        LocalStore.merge("ui/com.in.okayrecharge/slider/images", Collections.singletonMap("upi", "pgPaytm"));
        open();
        submit("300");
        waitFor("Paytm's answer", () -> text(R.id.rcStatus).equals("Payment failed. Try again."));

        // A second screen is built in the same test, and the merged config stays in LocalStore. So
        // "0" takes the same route and is refused by the server with its own wider range.
        open();
        submit("0");
        waitFor("the server's answer", () -> text(R.id.rcStatus).equals("Enter amount between ₹1 and ₹100000."));
    }
}
