package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

public class ConfirmFUPIActivityTest extends AppTest {
    private static final String POID = "ADDk3J9xQ2mZ";
    /**
     * Set by open; each test calls open before touching views.
     */
    private ConfirmFUPIActivity activity;

    /** Opens the screen as AddBalActivity does after createFupihash. */
    private void open(String disabled) {
        // The amount travels as the string "250", which the screen shows as ₹250, copies, and puts
        // in the am parameter unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmFUPIActivity.class)
                .putExtra("poid", POID).putExtra("amount", "250").putExtra("disabled", disabled);
        activity = Robolectric.buildActivity(ConfirmFUPIActivity.class, intent).setup().get();
    }

    private String copied(int id) {
        activity.findViewById(id).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns, for example, "250 / Amount Copied!": the first clip item's text, then the
        // latest toast.
        return clipboard.getPrimaryClip().getItemAt(0).getText() + " / " + ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheOrderCopiesItAndOpensUpiApps() {
        // With this disabled value the phpe icon and its label are hidden while the upiIntent
        // chooser button is shown.
        open("phonepe|showUpiIntent");
        assertEquals("₹250", ((TextView) activity.findViewById(R.id.amt)).getText().toString());
        assertEquals(POID, ((TextView) activity.findViewById(R.id.poid)).getText().toString());
        assertEquals("250 / Amount Copied!", copied(R.id.copyAmt));
        assertEquals(POID + " / Remarks Copied!", copied(R.id.copyPoid));
        assertEquals("merchant@freecharge / UPI ID Copied!", copied(R.id.copyVpa));

        assertEquals(View.GONE, activity.findViewById(R.id.phpe).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phpetxt).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upiIntent).getVisibility());
        int[] icons = {R.id.gpay, R.id.paytm, R.id.bhim};
        // Each icon targets one fixed package, checked against the started Intent in the same
        // order.
        String[] apps = {"com.google.android.apps.nbu.paisa.user", "net.one97.paytm", "in.org.npci.upiapp"};
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
            // All three icons start for result with the same request code, 7004.
            assertEquals(7004, pay.requestCode);
            assertEquals(apps[i], pay.intent.getPackage());
            Uri uri = pay.intent.getData();
            assertEquals("upi://pay", uri.getScheme() + "://" + uri.getAuthority());
            // am carries the amount and tr the order id.
            assertEquals("250", uri.getQueryParameter("am"));
            assertEquals(POID, uri.getQueryParameter("tr"));
        }
        activity.findViewById(R.id.upiIntent).performClick();
        // The upiIntent button wraps the payment in a chooser instead of naming a package.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aUpiAppsResultIsRecordedUnlessItFailed() {
        // Clears events logged earlier, so the emptiness check below concerns this test alone.
        FirebaseAnalytics.loggedEvents().clear();
        open("");
        // Record key: characters 4 to 10 of the order id followed by its first four, so 3J9xQ2m
        // plus ADDk gives .../3J9xQ2mADDk; the last character is dropped.
        String key = "/admin_info/upi/upi_intent/" + POID.substring(4, 11) + POID.substring(0, 4);
        activity.findViewById(R.id.gpay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;

        // A FAILURE and then a SUBMITTED response must both leave no record and no event.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T1&Status=FAILURE"));
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T1&Status=SUBMITTED"));
        idle();
        assertNull(LocalStore.read(key));
        assertTrue(FirebaseAnalytics.loggedEvents().isEmpty());

        // Only this SUCCESS response is stored, with the raw response string and a time.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T2&Status=SUCCESS"));
        waitFor("the UPI record", () -> LocalStore.read(key) != null);
        Map<String, Object> upi = LocalStore.read(key);
        assertEquals("txnId=T2&Status=SUCCESS", upi.get("response"));
        assertNotNull(upi.get("time"));
        // Exactly one purchase event is logged, though three results arrived.
        assertEquals(Collections.singletonList(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE), FirebaseAnalytics.loggedEvents());
    }
}
