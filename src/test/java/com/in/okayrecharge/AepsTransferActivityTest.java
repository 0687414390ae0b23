/*
 * Exercises AepsTransferActivity, which moves the aeps field of users/<UID> either into the wallet
 * balance or to a saved bank account chosen from a radio list. It also covers AepsAddBankActivity,
 * which saves those accounts. Tests seed balances through LocalStore and drive the form with
 * transfer(), which confirms the AlertDialog only when validation lets one appear. They then
 * compare the statustxt message with the numbers left in the user document and the transactions
 * collection.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.aeps.AepsAddBankActivity;
import com.in.okayrecharge.activities.aeps.AepsTransferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class AepsTransferActivityTest extends AppTest {
    private AepsTransferActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(AepsTransferActivity.class).setup().get();
        // Both conditions are needed: the wallet text fills from the user document, while the bank
        // list loads separately and hides bankLoading when it is done.
        waitFor("the balance and accounts", () -> text(R.id.wallet).startsWith("₹")
                && activity.findViewById(R.id.bankLoading).getVisibility() == View.GONE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RadioGroup banks() {
        ((RadioButton) activity.findViewById(R.id.move2bank)).setChecked(true);
        return activity.findViewById(R.id.bankList);
    }

    /** Types the amount, taps Transfer and confirms when the dialog comes. */
    private void transfer(String amount) {
        ((EditText) activity.findViewById(R.id.inputAmount)).setText(amount);
        activity.findViewById(R.id.transferBtn).performClick();
        idle();
        // A field error means no dialog appears, so only a showing AlertDialog is confirmed.
        // loading hiding afterwards is the sign that the server answered.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the answer", () -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        }
    }

    private double field(String name) {
        // Going through Number accepts both integer and floating values in the document.
        return ((Number) LocalStore.read("users/" + UID).get(name)).doubleValue();
    }

    @Test
    public void showsBalanceAndSavedAccountsAndAddsOne() {
        open();
        assertEquals("₹250.75", text(R.id.wallet));
        RadioGroup banks = banks();
        assertEquals(1, banks.getChildCount());
        // Each row shows name, account number and IFSC on three lines.
        assertEquals("Okay Mobile Store\nA/c: 50100234567812\nIFSC: HDFC0001234", ((TextView) banks.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.addBank).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AepsAddBankActivity.class.getName(), add.getComponent().getClassName());
        AepsAddBankActivity adding = Robolectric.buildActivity(AepsAddBankActivity.class, add).setup().get();
        adding.findViewById(R.id.saveBtn).performClick();
        // Saving with empty fields only toasts and leaves the screen open.
        assertEquals("Enter all details", ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.inputName)).setText("Ramesh Kumar");
        ((EditText) adding.findViewById(R.id.inputAccount)).setText("1234567890");
        ((EditText) adding.findViewById(R.id.inputIfsc)).setText("sbin0001234");
        adding.findViewById(R.id.saveBtn).performClick();
        waitFor("the account saved", adding::isFinishing);
        // This counts the whole collection, which holds 3 entries after the save, while the
        // reopened screen lists 2 rows.
        assertEquals(3, LocalStore.list("admin_info/aeps/recipient_ids").size());

        open();
        banks = banks();
        assertEquals(2, banks.getChildCount());
        // The IFSC was typed in lower case and comes back upper-cased.
        assertTrue(texts(banks).contains("Ramesh Kumar\nA/c: 1234567890\nIFSC: SBIN0001234"));
    }

    @Test
    public void movesBalanceToWalletAndToBank() {
        // The aeps balance is raised so that both transfers fit.
        LocalStore.merge("users/" + UID, Collections.singletonMap("aeps", 3275.40));
        open();
        transfer("1200");
        assertEquals("₹1200 moved to your wallet.", text(R.id.statustxt));
        // After a successful move the transfer button stays disabled.
        assertFalse(activity.findViewById(R.id.transferBtn).isEnabled());
        assertEquals(2075.40, field("aeps"), 0);
        // Moving 1200 leaves aeps at 3275.40 - 1200 = 2075.40, and the wallet ends at 2700.5,
        // which is 1500.5 plus the 1200.
        assertEquals(2700.5, field("balance"), 0);
        waitFor("the new balance", () -> text(R.id.wallet).equals("₹2075.40"));

        // Balances stay in paise: without rounding, 3275.40 - 1200 - 1500 - 5 is 570.4000000000001.
        open();
        // The first row is the saved HDFC0001234 account.
        banks().getChildAt(0).performClick();
        transfer("1500");
        assertEquals("₹1500 sent to A/c 50100234567812 (HDFC0001234). Charges ₹5.", text(R.id.statustxt));
        // 2075.40 - 1500 - 5 charges = 570.40, and the wallet balance is untouched by a bank
        // transfer.
        assertEquals(570.40, field("aeps"), 0);
        assertEquals(2700.5, field("balance"), 0);
        // One transaction whose cat ends in " transfer" is recorded per move, giving two here.
        long transfers = LocalStore.list("transactions").values().stream()
                .filter(t -> UID.equals(t.get("uid")) && String.valueOf(t.get("cat")).endsWith(" transfer")).count();
        assertEquals(2, transfers);
    }

    @Test
    public void keepsAmountsWithinLimitsAndShowsRefusals() {
        open();
        TextInputLayout amountLay = activity.findViewById(R.id.amountLay);
        transfer("104");
        // The lower limit is 105 and the upper limit is the aeps balance, 250.75, so 104 and 251
        // both set the error.
        assertEquals("Enter amount between ₹105 & ₹250.75", amountLay.getError().toString());
        transfer("251");
        assertTrue(amountLay.isErrorEnabled());
        // Clearing the flag makes the next check prove that 120.5 sets it again: an amount inside
        // the range but with a fraction is still refused.
        amountLay.setErrorEnabled(false);
        transfer("120.5");
        assertTrue(amountLay.isErrorEnabled());

        // In bank mode with no row picked, 250 clears the field error but is stopped with a toast.
        banks();
        transfer("250");
        assertFalse(amountLay.isErrorEnabled());
        assertEquals("Select a bank account first!", ShadowToast.getTextOfLatestToast());

        banks().getChildAt(0).performClick();
        // 250 passes the limits, but 250 + 5 charges = 255 exceeds 250.75, so the server refuses.
        // The form is enabled again and aeps keeps its value.
        transfer("250");
        assertEquals("Insufficient AePS balance for ₹250 and ₹5 charges.", text(R.id.statustxt));
        assertTrue(activity.findViewById(R.id.transferBtn).isEnabled());
        assertTrue(activity.findViewById(R.id.inputAmount).isEnabled());
        assertEquals(250.75, field("aeps"), 0.001);
    }
}
