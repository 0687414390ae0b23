/*
 * Robolectric tests of the SubmitRecharge payment screen. Each test builds the activity from the
 * extras a recharge carries, taps Pay, and waits until the status text leaves "Processing...". It
 * then checks the shown text, the user's balance and the transaction store. The pay helper fills
 * before with the ids already stored, which lets newTransaction pick out the one the payment
 * wrote, so pay must run before newTransaction.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubmitRechargeTest extends AppTest {
    private SubmitRecharge activity;
    /**
     * Transaction ids present just before the screen opened; pay sets it and newTransaction reads
     * it.
     */
    private Set<String> before;

    /** Opens the screen as RechargeInputActivity does and taps Pay. */
    private String pay(Intent intent) {
        // Taken before the activity is built, so a transaction written during setup or the click
        // counts as new.
        before = new HashSet<>(LocalStore.list("transactions").keySet());
        activity = Robolectric.buildActivity(SubmitRecharge.class, intent).setup().get();
        activity.findViewById(R.id.btn_payn).performClick();
        TextView status = activity.findViewById(R.id.rcStatus);
        // Without this wait the assertions would read the "Processing..." placeholder instead of
        // the answer.
        waitFor("the answer", () -> !status.getText().toString().equals("Processing..."));
        return status.getText().toString();
    }

    /**
     * The amount travels as a string; a prepaid recharge fills mobile and circle, while DTH fills
     * subsid.
     */
    private static Intent recharge(String rcType, String operator, String mobile, String subsid, String circle, String amount) {
        return new Intent(RuntimeEnvironment.getApplication(), SubmitRecharge.class)
                .putExtra("subsid", subsid).putExtra("mobile", mobile).putExtra("circle", circle)
                .putExtra("ttstv", false).putExtra("rcType", rcType).putExtra("operator", operator).putExtra("amount", amount);
    }

    /** The transaction written by the payment, if any. */
    private Map<String, Object> newTransaction() {
        // Gives the first transaction whose id was not in before, or null when the payment wrote
        // none.
        for (Map.Entry<String, Map<String, Object>> txn : LocalStore.list("transactions").entrySet())
            if (!before.contains(txn.getKey())) return txn.getValue();
        return null;
    }

    @Test
    public void payingDeductsTheBalanceAndRecordsTheTransaction() {
        String shown = pay(recharge("prepaid", "airtel (fast route)", "9876543210", "", "Delhi", "100"));
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("airtel (fast route)", "9876543210", "Delhi", "₹100")));
        assertEquals("SUCCESS: Recharge of ₹100 to 9876543210 successful.", shown);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add).getVisibility());
        // The ₹100 comes off the user's seeded balance and leaves 1400.5.
        assertEquals(1400.5, ((Number) LocalStore.read("users/" + UID).get("balance")).doubleValue(), 0.001);
        Map<String, Object> txn = newTransaction();
        assertEquals(UID, txn.get("uid"));
        assertEquals("9876543210", txn.get("number"));
        assertEquals("prepaid", txn.get("type"));
        // A recharge is stored with a negative amount, as money leaving the wallet.
        assertEquals(-100.0, ((Number) txn.get("amount")).doubleValue(), 0.001);
        assertEquals("success", txn.get("status"));
        assertTrue(((String) txn.get("date")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void aShortBalanceOffersAddBalance() {
        // Drops the balance to 50 before the screen opens, so the ₹300 DTH payment cannot be
        // covered.
        LocalStore.merge("users/" + UID, Collections.singletonMap("balance", 50.0));
        String shown = pay(recharge("dth", "Tata Play", "", "1234567890", "", "300"));
        assertEquals("Insufficient balance. Add balance and try again.", shown);
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("Tata Play", "1234567890", "₹300")));
        // The refusal leaves the balance unchanged and writes no transaction.
        assertEquals(50.0, ((Number) LocalStore.read("users/" + UID).get("balance")).doubleValue(), 0.001);
        assertEquals(null, newTransaction());
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals(AddBalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping Add balance opens AddBalActivity and also finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
