/*
 * Robolectric tests for the bill payment screen, fed the intent that the bill input screen builds
 * after a fetch or an entered amount, using BillInputActivityTest's static helpers. The tests
 * check the shown bill details, optional charges added to the total, the payment's effect on the
 * balance and transaction in LocalStore, the short-balance path and the cancel prompt on back.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.BillInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SubmitBillActivityTest extends AppTest {
    private SubmitBillActivity activity;

    /** Fetches the electricity bill of CA number 100234567 and opens the payment screen with what the fetch put in. */
    private void openFetchedBill() {
        BillInputActivity input = BillInputActivityTest.open("electricity");
        BillInputActivityTest.pick(input, "BSES Rajdhani");
        // The intent from submit is used unchanged, so these tests also depend on the extras the
        // input screen puts in.
        Intent intent = BillInputActivityTest.submit(input, "9876543210", "100234567");
        activity = Robolectric.buildActivity(SubmitBillActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pay() {
        activity.findViewById(R.id.btn_payn).performClick();
        // The status text stays empty until the payment answer arrives, so any text marks the end.
        waitFor("the payment answer", () -> text(R.id.rcStatus).length() > 0);
    }

    @Test
    public void showsTheFetchedBillAndPaysItWithTheChosenOptions() {
        // The balance is raised to 5000 first, because 1500.5, the value
        // shortBalanceOffersAddBalance sees, is below the bill.
        LocalStore.merge("users/" + UID, Collections.singletonMap("balance", 5000.0));
        openFetchedBill();
        List<String> shown = texts(activity.findViewById(R.id.scrollView));
        assertTrue(shown.toString(), shown.containsAll(List.of("Ravi Sharma", "2025-06-18", "BRPL100234567-06",
                "CA Number", "100234567", "Sanctioned Load", "2 kW", "Meter Number", "BR5520341")));
        assertEquals("₹2456.00", text(R.id.billAmount));
        LinearLayout options = activity.findViewById(R.id.amountoptions);
        // The fetched bill carries two optional charges, each shown as a checkbox.
        assertEquals(2, options.getChildCount());
        CheckBox late = (CheckBox) options.getChildAt(0);
        assertEquals("Late Payment Fee ( ₹50.00 )", late.getText().toString());
        late.setChecked(true);
        // Checking the 50.00 late fee adds it to the bill: 2456.00 + 50.00 = 2506.00.
        assertEquals("₹2506.00", text(R.id.totalAmount));

        pay();
        assertTrue(text(R.id.rcStatus), text(R.id.rcStatus).startsWith("Bill of ₹2506.00 paid."));
        // 5000 − 2506 leaves 2494 in the user's document.
        assertEquals(2494.0, ((Number) LocalStore.read("users/" + UID).get("balance")).doubleValue(), 0.001);
        // The transaction id is the status text after its # sign and is used as the document key.
        Map<String, Object> txn = LocalStore.read("transactions/" + text(R.id.rcStatus).substring(text(R.id.rcStatus).indexOf('#') + 1));
        assertEquals("bill", txn.get("type"));
        assertEquals(UID, txn.get("uid"));
        // The debit is stored as a negative amount.
        assertEquals(-2506.0, ((Number) txn.get("amount")).doubleValue(), 0.001);
        assertEquals("BSESRAJPLDEL01", txn.get("title"));
        assertEquals("100234567", txn.get("number"));
    }

    @Test
    public void shortBalanceOffersAddBalance() {
        openFetchedBill();
        pay();
        assertEquals("Insufficient balance. Add balance and try again.", text(R.id.rcStatus));
        // 1500.5 is below 2456, so nothing is debited.
        assertEquals(1500.5, ((Number) LocalStore.read("users/" + UID).get("balance")).doubleValue(), 0.001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add).getVisibility());
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals(AddBalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Add balance starts AddBalActivity and closes the payment screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enteredAmountIsShownAndBackAsksToCancel() {
        BillInputActivity input = BillInputActivityTest.open("landline");
        BillInputActivityTest.pick(input, "Airtel Landline");
        BillInputActivityTest.type(input, R.id.amountLay, "250");
        Intent intent = BillInputActivityTest.submit(input, "9876543210", "01123456789");
        activity = Robolectric.buildActivity(SubmitBillActivity.class, intent).setup().get();
        // A typed amount means no fetch, so there is no customer name, and 250 is both bill and
        // total.
        assertEquals(View.GONE, activity.findViewById(R.id.custName).getVisibility());
        assertEquals("₹250.00", text(R.id.billAmount));
        assertEquals("₹250.00", text(R.id.totalAmount));
        // The number entered on the input screen is shown among the parameters.
        assertTrue(texts(activity.findViewById(R.id.paramsCL)).contains("01123456789"));

        // Back asks to cancel; the positive button confirms, and the screen finishes after idle.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel payment?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
