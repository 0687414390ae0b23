/*
 * Robolectric tests for the recharge input screen, opened with a type extra of prepaid or dth. The
 * private helpers share the activity field set by open. picker measures and lays out the list of
 * whatever DialogFragment is tagged dialog, rows reads the operator-name texts of that list's
 * laid-out children, and pick clicks the row whose text matches. The tests cover the operator and
 * circle pickers, the fast-route switch and type radios, the plans screen and its result, field
 * validation, the contact picker with its permission flow against a test contacts provider, and
 * the live balance in the toolbar.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.RechargeInputActivity;
import com.in.okayrecharge.fuipojo.ModelPlans;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RechargeInputActivityTest extends AppTest {
    /**
     * Set by open and replaced on each call, so after a second open only the new screen is
     * checked.
     */
    private RechargeInputActivity activity;

    private void open(String type) {
        activity = Robolectric.buildActivity(RechargeInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeInputActivity.class).putExtra("type", type)).setup().get();
        // idle lets work posted during setup run before the test touches the views.
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // TextInputLayout gives null when no error is set; the helper keeps that null so tests can
        // assert that a field has no error.
        return error == null ? null : error.toString();
    }

    /**
     * Returns null when no fragment tagged dialog is showing, which tests use to check that no
     * picker opened; idle runs first so a just-committed fragment transaction has taken effect.
     */
    private DialogFragment shown() {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** The list of the picker on screen (the sheet or the circle list), laid out. */
    private RecyclerView picker() {
        RecyclerView list = shown().requireView().findViewById(R.id.list);
        // The exact 1080 by 5000 size gives the RecyclerView room to bind many rows as children;
        // rows reads only those children, not the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private List<String> rows() {
        RecyclerView list = picker();
        List<String> out = new ArrayList<>();
        // Each row must hold a tv_operator_name text view, or this cast and getText fail.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_operator_name)).getText().toString());
        return out;
    }

    private void pick(String name) {
        // The name's index among the children is used as the adapter position; a name that is not
        // on screen gives -1 and no view holder to click.
        picker().findViewHolderForAdapterPosition(rows().indexOf(name)).itemView.performClick();
        idle();
    }

    /**
     * Typing into the dialog's search field filters the list, and the next picker call lays the
     * filtered rows out again.
     */
    private void search(String query) {
        ((EditText) shown().requireView().findViewById(R.id.search)).setText(query);
    }

    private void pickOperatorAndCircle(String operator, String circle) {
        // On a screen with no circle yet, picking an operator opens the circle list by itself, so
        // the circle is searched and picked without another tap.
        activity.findViewById(R.id.inputOp).performClick();
        pick(operator);
        search(circle);
        pick(circle);
    }

    /**
     * Returns the next started intent, or null when validation stopped the submit.
     */
    private Intent submit(String mobile, String amount) {
        ((TextInputLayout) activity.findViewById(R.id.mobileLayout)).getEditText().setText(mobile);
        ((EditText) activity.findViewById(R.id.inputAmount)).setText(amount);
        activity.findViewById(R.id.btnSubmitRC).performClick();
        // getNextStartedActivity also removes the intent from Robolectric's queue, so each started
        // activity is returned once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void operatorSheetFillsTheOperatorAndTheCircleListSearches() {
        open("prepaid");
        activity.findViewById(R.id.inputOp).performClick();
        // The operator sheet shows this order, with airtel in lower case.
        assertEquals(List.of("airtel", "BSNL", "Jio", "MTNL", "Vi"), rows());
        pick("Jio");
        assertEquals("Jio", text(R.id.inputOp));
        // Jio brings up the fast-route switch and hides the type radios; BSNL later does the
        // opposite.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fastSwitch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ttspl).getVisibility());

        // The circle list opened by itself; its search narrows the rows.
        assertEquals(23, picker().getAdapter().getItemCount());
        search("up");
        // The lower-case query up matches UP East and UP West, so the search ignores case.
        assertEquals(List.of("UP East", "UP West"), rows());
        pick("UP West");
        assertEquals("UP West", text(R.id.inputCircle));

        // Another operator keeps the circle and opens no list; BSNL offers the type radios.
        activity.findViewById(R.id.inputOp).performClick();
        pick("BSNL");
        assertEquals("BSNL", text(R.id.inputOp));
        // A circle is already chosen, so no circle list opens and shown finds no dialog.
        assertNull(shown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ttspl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fastSwitch).getVisibility());
    }

    @Test
    public void dthSheetListsDthOperatorsAndSetsTheSubscriberHint() {
        open("dth");
        assertEquals("DTH Recharge", activity.getTitle().toString());
        activity.findViewById(R.id.inputOp).performClick();
        assertEquals(List.of("Airtel Digital TV", "Dish TV", "Sun Direct", "Tata Play", "Videocon d2h"), rows());
        pick("Dish TV");
        assertEquals("Dish TV", text(R.id.inputOp));
        // For DTH the subscriber field's hint follows the operator; Dish TV gives Viewing Card
        // Number.
        assertEquals("Viewing Card Number", ((TextInputLayout) activity.findViewById(R.id.subsID)).getHint().toString());
        // DTH has no circle, so picking an operator opens no second list.
        assertNull(shown());
    }

    @Test
    public void fastRouteAndTypeRadiosGoWithTheRecharge() {
        open("prepaid");
        pickOperatorAndCircle("airtel", "Delhi");
        activity.findViewById(R.id.fastIcon).performClick();
        // The info icon opens an AlertDialog explaining the fast route; it is dismissed so it does
        // not stay on screen over the rest of the test.
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) info.findViewById(android.R.id.message)).getText().toString().startsWith("Use fast route when normal route"));
        info.dismiss();
        // With the switch on, (fast route) is appended to the operator extra sent to
        // SubmitRecharge.
        activity.findViewById(R.id.fastSwitch).performClick();
        Intent sent = submit("9876543210", "199");
        assertEquals(SubmitRecharge.class.getName(), sent.getComponent().getClassName());
        assertEquals("airtel (fast route)", sent.getStringExtra("operator"));
        assertEquals("9876543210", sent.getStringExtra("mobile"));
        assertEquals("Delhi", sent.getStringExtra("circle"));
        assertEquals("prepaid", sent.getStringExtra("rcType"));
        assertEquals("199", sent.getStringExtra("amount"));
        // ttstv is false because the type radios were hidden; the default true passed to
        // getBooleanExtra makes a missing extra fail as well.
        assertFalse(sent.getBooleanExtra("ttstv", true));
        // The input screen finishes once it has started the recharge screen.
        assertTrue(activity.isFinishing());

        // Switching to BSNL turns the hidden fast route off; "Special" sets ttstv.
        open("prepaid");
        pickOperatorAndCircle("airtel", "Delhi");
        activity.findViewById(R.id.fastSwitch).performClick();
        activity.findViewById(R.id.inputOp).performClick();
        pick("BSNL");
        activity.findViewById(R.id.radio_typestv).performClick();
        sent = submit("9876543210", "100");
        // The switch was on when BSNL was picked, yet the operator has no suffix, showing that
        // hiding the switch also turned it off.
        assertEquals("BSNL", sent.getStringExtra("operator"));
        // radio_typestv sets ttstv to true; the default false makes a missing extra fail.
        assertTrue(sent.getBooleanExtra("ttstv", false));
    }

    @Test
    public void viewPlansShowsATabPerPlanTypeAndAPickedPlanFillsTheAmount() {
        open("prepaid");
        pickOperatorAndCircle("airtel", "Delhi");
        activity.findViewById(R.id.viewPlans).performClick();
        // getNextStartedActivityForResult keeps the request code, so receiveResult later routes
        // the answer to the matching result handler.
        Intent plansIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The plans screen gets operator and circle as the extras o and c.
        assertEquals("airtel", plansIntent.getStringExtra("o"));
        assertEquals("Delhi", plansIntent.getStringExtra("c"));

        // GetPlansActivity is built from the same intent, as if the system had started it.
        GetPlansActivity plans = Robolectric.buildActivity(GetPlansActivity.class, plansIntent).setup().get();
        TabLayout tabs = plans.findViewById(R.id.tabs);
        // The tabs become visible only once the plans have arrived, so they are counted after
        // waitFor returns.
        waitFor("the plans", () -> tabs.getVisibility() == View.VISIBLE);
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(List.of("Popular", "Data", "Top-up"), titles);
        // The first fragment is taken as the Popular page, and its list is laid out so its rows
        // exist as children.
        ListView popular = plans.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.plansList);
        popular.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        popular.layout(0, 0, 1080, 2000);
        // Child 1 is the 719 plan; texts gives its price, benefits and validity in that order.
        assertEquals(List.of("₹ 719", "Unlimited calls, 2 GB/day, 100 SMS/day", "84 days"), texts(popular.getChildAt(1)));
        // A plan keeps its validity through a parcel (the page's saved arguments).
        Parcel parcel = Parcel.obtain();
        ((ModelPlans) popular.getAdapter().getItem(1)).writeToParcel(parcel, 0);
        // Rewinding to position 0 lets the CREATOR read back what writeToParcel wrote.
        parcel.setDataPosition(0);
        assertEquals("84 days", ModelPlans.CREATOR.createFromParcel(parcel).getValidity());
        // Clicking a plan sets a result and finishes the plans screen.
        popular.performItemClick(popular.getChildAt(1), 1, 0);
        assertTrue(plans.isFinishing());
        // The plans screen's result code and intent are handed to the input screen, which puts the
        // plan's price without the ₹ sign, here 719, into the amount.
        shadowOf(activity).receiveResult(plansIntent, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        assertEquals("719", text(R.id.inputAmount));

        // An operator and circle the plan service does not have: its message is shown.
        plans = Robolectric.buildActivity(GetPlansActivity.class, plansIntent.putExtra("o", "MTNL")).setup().get();
        TextView errortxt = plans.findViewById(R.id.errortxt);
        waitFor("the answer", () -> errortxt.getVisibility() == View.VISIBLE);
        assertEquals("No plans found for MTNL in Delhi.", errortxt.getText().toString());
    }

    @Test
    public void eachMissingOrBadFieldShowsItsMessage() {
        open("prepaid");
        // View plans checks operator and circle first and starts nothing while either is empty.
        activity.findViewById(R.id.viewPlans).performClick();
        assertEquals("Select operator", error(R.id.opLayout));
        assertEquals("Select circle", error(R.id.circleLayout));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both values have the right length, yet the mobile number starting with 5 and the amount
        // 0100 are rejected, so one submit raises all four errors.
        assertNull(submit("5876543210", "0100"));
        assertEquals("Select operator", error(R.id.opLayout));
        assertEquals("Enter amount", error(R.id.amountLay));
        assertEquals("Enter 10-digit mobile number", error(R.id.mobileLayout));
        // Submit uses its own circle message, which differs from View plans' Select circle.
        assertEquals("Select an item", error(R.id.circleLayout));
        assertFalse(activity.isFinishing());

        open("dth");
        activity.findViewById(R.id.inputOp).performClick();
        pick("Tata Play");
        // For DTH an empty mobile number is accepted, while the empty subscriber id blocks the
        // submit.
        assertNull(submit("", "300"));
        assertEquals("Enter details", error(R.id.subsID));
        assertNull(error(R.id.mobileLayout));
        ((EditText) activity.findViewById(R.id.inputSubsID)).setText("1234567890");
        Intent sent = submit("", "300");
        assertEquals("1234567890", sent.getStringExtra("subsid"));
        assertEquals("dth", sent.getStringExtra("rcType"));
    }

    /** The contacts app's data: contact 1 has one number, contact 2 has two. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only args[0], the contact id, decides the rows; projection, selection and sort are
         * ignored, and any other id gives an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (args[0].equals("1")) cursor.addRow(new Object[]{"+91 98765-43210"});
            if (args[0].equals("2")) {
                cursor.addRow(new Object[]{"+91 90000-12345"});
                cursor.addRow(new Object[]{"080 2345 6789"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contactPickerAsksPermissionAndFillsTheNumber() {
        // Registers the test provider under the contacts authority so the screen's contact queries
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        open("prepaid");
        activity.findViewById(R.id.contactpick).performClick();
        // 710 is the request code the screen uses for the contacts permission; the results below
        // are sent back with the same code.
        assertEquals(710, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        // The denial is delivered directly to the callback instead of answering the prompt.
        activity.onRequestPermissionsResult(710, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please grant contact permission"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granting in the shadow application first keeps the permission in place, so the later tap
        // opens the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(710, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Read contact permission granted!", ShadowToast.getTextOfLatestToast());
        Intent pickIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        // +91 98765-43210 becomes 9876543210: the country code, spaces and dash are dropped.
        assertEquals("9876543210", ((TextInputLayout) activity.findViewById(R.id.mobileLayout)).getEditText().getText().toString());

        // With permission the picker opens at once; a contact with two numbers offers a chooser.
        activity.findViewById(R.id.contactpick).performClick();
        pickIntent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2")));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Contact 2 has two numbers, so a chooser with two rows appears instead of filling the
        // field.
        assertEquals(2, chooser.getListView().getCount());
        chooser.getListView().performItemClick(null, 0, 0);
        // The first row, +91 90000-12345, is cleaned to 9000012345.
        assertEquals("9000012345", ((TextInputLayout) activity.findViewById(R.id.mobileLayout)).getEditText().getText().toString());
    }

    @Test
    public void appBarShowsTheLiveBalanceAndOpensAddMoney() {
        open("prepaid");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The balance comes from the user's document and arrives later, so waitFor polls the menu
        // item's title.
        waitFor("the balance", () -> "₹1500.5".contentEquals(toolbar.getMenu().findItem(R.id.balance).getTitle()));
        // Merging into the user's document updates the title live, showing the double 99.0 as
        // ₹99.0.
        LocalStore.merge("users/" + UID, Collections.singletonMap("balance", 99.0));
        waitFor("the new balance", () -> "₹99.0".contentEquals(toolbar.getMenu().findItem(R.id.balance).getTitle()));
        shadowOf(activity).clickMenuItem(R.id.add_money);
        assertEquals(AddBalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
