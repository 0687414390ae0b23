/*
 * Drives the bill-payment screen in Robolectric: each test opens it with a "type" extra, picks a
 * biller through the search dialog, fills the fields that biller shows, and submits. The static
 * helpers are meant to run in order: open, then pick (which calls billerList and layOut), then
 * type or submit. submit pumps the main looper until the screen either starts the next activity or
 * its loading dialog shows an answer, so callers get the started Intent or null. FIELDS fixes the
 * order in which submit hands values to visible fields.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.in.okayrecharge.activities.BillInputActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillInputActivityTest extends AppTest {
    /**
     * Input layouts a biller may show, in the order submit fills them and shownFields reads their
     * hints; subsID is the first slot, so its value and hint always come first.
     */
    static final int[] FIELDS = {R.id.subsID, R.id.param2Lay, R.id.param3Lay, R.id.param4Lay, R.id.param5Lay};

    /** Opens the bill screen as HomeFragment does. */
    static BillInputActivity open(String type) {
        // The bill type travels in the "type" extra; setup() runs create, start and resume, so the
        // views exist when the activity is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillInputActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(BillInputActivity.class, intent).setup().get();
    }

    /** Taps the biller field and returns the biller list of the search dialog. */
    static RecyclerView billerList(BillInputActivity activity) {
        activity.findViewById(R.id.inputBiller).performClick();
        // Lets the click's fragment transaction run, so the dialog is attached before it is looked
        // up by its "dialog" tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // requireView throws if the dialog has no view yet, which would mean the idle step did not
        // let it attach.
        RecyclerView list = dialog.requireView().findViewById(R.id.list);
        layOut(list);
        return list;
    }

    private static void layOut(View list) {
        // A detached RecyclerView binds no rows; measuring and laying it out at an exact 1080 by
        // 1920 px makes it create view holders, so findViewHolderForAdapterPosition returns them
        // instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Searches the biller dialog and taps the first match. */
    static void pick(BillInputActivity activity, String search) {
        RecyclerView list = billerList(activity);
        ((EditText) ((View) list.getParent()).findViewById(R.id.search)).setText(search);
        // The search text changes what the list holds, so it is laid out again before position 0
        // is read; if nothing matches, the holder is null and the click throws
        // NullPointerException.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the biller choice settle, so its fields are shown before the caller reads or fills
        // them.
        idle();
    }

    /**
     * Sets the text of the EditText inside a TextInputLayout; layout must be an input layout id or
     * the cast fails.
     */
    static void type(BillInputActivity activity, int layout, String text) {
        ((TextInputLayout) activity.findViewById(layout)).getEditText().setText(text);
    }

    /** Fills the customer mobile and the shown fields, submits, and pumps until a screen opens or the dialog has its answer. */
    static Intent submit(BillInputActivity activity, String mobile, String... values) {
        type(activity, R.id.mobileLayout, mobile);
        // Index into values: each visible field, in FIELDS order, takes the next one, so fewer
        // values than visible fields throws ArrayIndexOutOfBoundsException and extra values are
        // ignored.
        int v = 0;
        for (int id : FIELDS)
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) type(activity, id, values[v++]);
        activity.findViewById(R.id.btnSubmitRC).performClick();
        // peek leaves the started Intent in place for the return line; the wait also ends when the
        // loading dialog shows its answer, which is how a run that opens no screen finishes.
        waitFor("an answer", () -> shadowOf(activity).peekNextStartedActivity() != null || loadingDone());
        // getNextStartedActivity consumes the Intent, so a later call returns the next one; null
        // here means only the dialog answered.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean loadingDone() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Done only when the latest dialog is showing, contains a loading view, and that view has
        // gone, leaving the answer text in view.
        return d != null && d.isShowing() && d.findViewById(R.id.loading) != null && d.findViewById(R.id.loading).getVisibility() == View.GONE;
    }

    /**
     * Hints of the visible FIELDS in order; an empty list means the biller shows none of these
     * fields.
     */
    private static List<String> shownFields(BillInputActivity activity) {
        List<String> hints = new ArrayList<>();
        for (int id : FIELDS)
            if (activity.findViewById(id).getVisibility() == View.VISIBLE)
                hints.add(String.valueOf(((TextInputLayout) activity.findViewById(id)).getHint()));
        return hints;
    }

    @Test
    public void everyBillTypeListsItsBillersAndShowsTheChosenBillersFields() {
        // Each row holds the type extra, the expected title, the expected biller count, the search
        // text and the expected hints; for example electricity lists 69 billers and its chosen
        // biller shows one field, hinted "CA Number".
        Object[][] cases = {
                {"postpaid", "Postpaid bill payment", 6, "BSNL Mobile", Arrays.asList()},
                {"electricity", "Electricity bill payment", 69, "BSES Rajdhani", Arrays.asList("CA Number")},
                {"gas", "Gas bill payment", 21, "Indraprastha", Arrays.asList("BP Number")},
                {"cable_tv", "Cable TV Payment", 1, "Hathway", Arrays.asList("Account No/ VC No/ MAC ID/ VSC No/ RMN")},
                {"landline", "Landline bill payment", 6, "MTNL Delhi", Arrays.asList("Account Number", "Telephone Number")},
                {"water", "Water bill payment", 29, "Delhi Jal", Arrays.asList("K No")},
                {"broadband", "Broadband bill payment", 20, "ACT Fib", Arrays.asList("Account Number/User Name")},
                {"lpg_gas", "LPG Gas payment", 3, "HP Gas", Arrays.asList("Consumer Number", "Distributor ID")},
                {"insurance", "Insurance payment", 11, "Reliance General", Arrays.asList("Previous Policy Number", "Email ID", "Date Of Birth(dd/MM/yyyy)", "Registration Number")},
                {"loan_repayment", "Loan Repayment", 46, "Toyota", Arrays.asList("Loan Account Number", "Loan Payment Mode")},
                {"fastag", "FASTag Payment", 5, "Axis", Arrays.asList("Amount", "Vehicle Registration Number")},
        };
        for (Object[] c : cases) {
            BillInputActivity activity = open((String) c[0]);
            assertEquals(c[1], activity.getTitle().toString());
            RecyclerView list = billerList(activity);
            // The type is the failure message, so a wrong count names the bill type that failed.
            assertEquals(c[0].toString(), c[2], list.getAdapter().getItemCount());
            // The first row must show its provider icon.
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_recharge_provider_icon).getVisibility());
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
            // The dialog is dismissed and settled first because pick opens it again through
            // billerList.
            idle();
            pick(activity, (String) c[3]);
            // startsWith because the shown biller name can be longer than the search text, as the
            // full name asserted in the insurance case of a later test shows.
            assertTrue(((TextView) activity.findViewById(R.id.inputBiller)).getText().toString().startsWith((String) c[3]));
            assertEquals(c[0].toString(), c[4], shownFields(activity));
        }
    }

    @Test
    public void submitChecksTheFields() {
        // Loan repayment is used because, once its biller is picked, two fields show, and only the
        // first is filled below.
        BillInputActivity activity = open("loan_repayment");
        // Submitting with nothing filled flags both the biller and the mobile.
        activity.findViewById(R.id.btnSubmitRC).performClick();
        assertEquals("Select a biller", String.valueOf(((TextView) activity.findViewById(R.id.inputBiller)).getError()));
        assertEquals("Enter 10-digit mobile number", String.valueOf(((TextInputLayout) activity.findViewById(R.id.mobileLayout)).getError()));

        pick(activity, "Toyota");
        // The test expects this mobile, beginning with 5, to be refused as a 10-digit mobile.
        type(activity, R.id.mobileLayout, "5876543210");
        type(activity, R.id.subsID, "TFS778812");
        // The test expects the amount "0250" to be refused.
        type(activity, R.id.amountLay, "0250");
        activity.findViewById(R.id.btnSubmitRC).performClick();
        // param2Lay, hinted "Loan Payment Mode", was left empty, so it reports "Enter details".
        assertEquals("Enter details", String.valueOf(((TextInputLayout) activity.findViewById(R.id.param2Lay)).getError()));
        assertEquals("Enter amount", String.valueOf(((TextInputLayout) activity.findViewById(R.id.amountLay)).getError()));
        assertEquals("Enter 10-digit mobile number", String.valueOf(((TextInputLayout) activity.findViewById(R.id.mobileLayout)).getError()));
        // No screen may open while any field has an error.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fetchedBillOpensThePaymentScreenAndAFailedFetchShowsItsError() throws Exception {
        BillInputActivity activity = open("electricity");
        pick(activity, "BSES Rajdhani");
        // With "999" as the only field value the fetch fails, so no screen opens and submit
        // returns null.
        assertNull(submit(activity, "9876543210", "999"));
        // The failure text is read from the loading dialog that loadingDone waited for.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.loading_txt);
        assertEquals("No customer found with these details", text.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Reliance General asks five things; the fifth is sent too, and the mobile fills "Mobile Number"
        activity = open("insurance");
        pick(activity, "Reliance General");
        Intent intent = submit(activity, "9876543210", "920012345678", "ravi@example.com", "15/08/1985", "DL01AB1234");
        assertEquals(SubmitBillActivity.class.getName(), intent.getComponent().getClassName());
        // fetched is true on the fetch path, and the passed response carries the bill amount as a
        // _text value under billerResponse.
        assertTrue(intent.getBooleanExtra("fetched", false));
        assertEquals("RELI00000NATBP", intent.getStringExtra("billerId"));
        assertEquals("Reliance General Insurance Company LTD", intent.getStringExtra("biller"));
        assertEquals("9876543210", intent.getStringExtra("mobile"));
        JSONObject bill = new JSONObject(intent.getStringExtra("responseString")).getJSONObject("billerResponse");
        assertEquals("1245000", bill.getJSONObject("billAmount").getString("_text"));
        // The request id in the Intent names a billRequests record that holds the signed-in uid.
        assertEquals(UID, com.google.firebase.firestore.LocalStore.read("billRequests/" + intent.getStringExtra("reqID")).get("uid"));
    }

    @Test
    public void validationAndDirectPathsOpenThePaymentScreenWithTheEnteredAmount() throws Exception {
        BillInputActivity activity = open("postpaid");
        // The chosen postpaid biller shows none of FIELDS, so submit gets the mobile only.
        pick(activity, "Airtel");
        type(activity, R.id.amountLay, "399");
        assertNull(submit(activity, "9000000001"));  // not a customer
        assertEquals("Bill validation failed : Customer details not found with the biller",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_txt)).getText().toString());
        // loadingDone requires isShowing, so dismissing keeps this answered dialog from ending the
        // next submit's wait at once.
        ShadowDialog.getLatestDialog().dismiss();
        Intent intent = submit(activity, "9876543210");
        // The default true makes the assertion fail if the extra is missing.
        assertFalse(intent.getBooleanExtra("fetched", true));
        // The amount is sent as 100 times the entered rupees: 399 becomes 39900.
        assertEquals(39900, intent.getIntExtra("amt", 0));
        assertEquals("ATPOST000NAT01", intent.getStringExtra("billerId"));
        assertTrue(intent.getStringExtra("reqID") != null);
        // The validated request echoes the customer mobile as the parameter value.
        JSONObject input = new JSONObject(intent.getStringExtra("responseString")).getJSONObject("inputParams").getJSONObject("input");
        assertEquals("9876543210", input.getJSONObject("paramValue").getString("_text"));

        // Asianet needs validation; Instalinks (optional fetch) does not, so entering the amount goes straight on
        activity = open("broadband");
        pick(activity, "Asianet");
        // Picking a second biller replaces the first, so the fields and fetch options shown are
        // the second biller's.
        pick(activity, "Instalinks");
        RadioGroup options = activity.findViewById(R.id.fetchopt);
        assertEquals(View.VISIBLE, options.getVisibility());
        ((RadioButton) options.getChildAt(1)).performClick();
        type(activity, R.id.amountLay, "708");
        type(activity, R.id.mobileLayout, "9876543210");
        type(activity, R.id.subsID, "inst_7781");
        activity.findViewById(R.id.btnSubmitRC).performClick();
        // On this path the click starts the payment screen at once, so the Intent is read right
        // after the click without waiting; 708 arrives as 70800.
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(70800, intent.getIntExtra("amt", 0));
        // This direct path carries no request id.
        assertNull(intent.getStringExtra("reqID"));
        assertEquals("INST00000CHHZV", intent.getStringExtra("billerId"));
    }
}
