/*
 * Drives the main screen's Home tab under Robolectric and checks several things: where each
 * service button leads, how the slider, headline, chip and Get button follow the config document
 * at CONFIG, how the AePS and mATM buttons route on the user's id_aeps and id_matm fields, and how
 * the wallet balance and its popup are shown. Each test calls open first, so activity is set
 * before view, tap or setIds run. setIds also needs the activity, because it reads the UserVM
 * scoped to it. tap takes the next started intent from the activity's shadow, so a click that
 * starts nothing yields null, which the tests use to assert that nothing opened.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerImpl;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.BillInputActivity;
import com.in.okayrecharge.activities.AepsKycActivity;
import com.in.okayrecharge.activities.BuyItemActivity;
import com.in.okayrecharge.activities.RechargeInputActivity;
import com.in.okayrecharge.activities.aeps.AepsEkycActivity;
import com.in.okayrecharge.activities.aeps.AepsTransferActivity;
import com.in.okayrecharge.activities.aeps.AepsTxnActivity;
import com.in.okayrecharge.activities.aeps.OnboardActivity;
import com.in.okayrecharge.activities.matm.MatmTxnActivity;
import com.in.okayrecharge.models.User;
import com.in.okayrecharge.models.UserVM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class HomeFragmentTest extends AppTest {
    /**
     * Store path of the config document the Home tab observes; the second test rewrites it, first
     * without the headline, flag and chip, then without the links.
     */
    private static final String CONFIG = "ui/com.in.okayrecharge/slider/images";
    private MainActivity activity;

    /** Opens the main screen, whose first tab is Home, and waits for the remote config. */
    private void open() {
        // setup() takes the activity through create, start and resume so the Home views exist; the
        // wait then lasts until the slider has at least one child, because the slider checks
        // always click child 0.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home screen", () -> activity.findViewById(R.id.imageSlider) != null
                && ((ViewGroup) activity.findViewById(R.id.imageSlider)).getChildCount() > 0);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Taps the view and returns the screen it starts. */
    private Intent tap(int id) {
        // performClick runs the click listener at once, and getNextStartedActivity removes the
        // intent it returns, so each tap sees only what its own click started, or null.
        view(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Writes id_aeps and id_matm (the test's own call) and waits until the screen has the user. */
    private void setIds(String value) {
        // Both ids get the same value, so the AePS and mATM buttons are always checked against the
        // same user state.
        Map<String, Object> ids = new HashMap<>();
        ids.put("id_aeps", value);
        ids.put("id_matm", value);
        // merge adds the two ids and leaves the user's other fields, such as the balances, in
        // place.
        LocalStore.merge("users/" + UID, ids);
        UserVM vm = new ViewModelProvider(activity).get(UserVM.class);
        // With value null the predicate still requires a loaded user whose id_aeps is null, so an
        // earlier user holding an older id does not satisfy the wait; only id_aeps is compared.
        Predicate<User> arrived = u -> u != null && (value == null ? u.getId_aeps() == null : value.equals(u.getId_aeps()));
        waitFor("the user with " + value, () -> arrived.test(vm.getUser().getValue()));
    }

    @Test
    public void serviceButtonsOpenTheirScreens() {
        open();
        // Each row holds a view id, the screen it must start and the "type" extra it must carry;
        // prepaid and DTH go to RechargeInputActivity, every bill service to BillInputActivity.
        Object[][] buttons = {
                {R.id.prepaidBtn, RechargeInputActivity.class, "prepaid"}, {R.id.dthBtn, RechargeInputActivity.class, "dth"},
                {R.id.postpaidBtn, BillInputActivity.class, "postpaid"}, {R.id.electricityBtn, BillInputActivity.class, "electricity"},
                {R.id.pipedgasBtn, BillInputActivity.class, "gas"}, {R.id.cableBtn, BillInputActivity.class, "cable_tv"},
                {R.id.landlineBtn, BillInputActivity.class, "landline"}, {R.id.waterBtn, BillInputActivity.class, "water"},
                {R.id.broadbandBtn, BillInputActivity.class, "broadband"}, {R.id.lpgBtn, BillInputActivity.class, "lpg_gas"},
                {R.id.insuranBtn, BillInputActivity.class, "insurance"}, {R.id.loanRepayBtn, BillInputActivity.class, "loan_repayment"},
                {R.id.fastagBtn, BillInputActivity.class, "fastag"}};
        for (Object[] b : buttons) {
            Intent started = tap((Integer) b[0]);
            assertStarts((Class<?>) b[1], started);
            assertEquals(b[2], started.getStringExtra("type"));
        }
        // The DMT button starts no screen and only shows a toast, so tap returns null here.
        assertNull(tap(R.id.dmtBtn));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertStarts(AepsTransferActivity.class, tap(R.id.settlementBtn));
    }

    @Test
    public void remoteConfigDrivesSliderHeadlineChipAndGetButton() {
        open();
        ViewGroup slider = (ViewGroup) view(R.id.imageSlider);
        // Idling two seconds between clicks moves the slider on, so child 0 is the next link each
        // time: a toast, then BuyItemActivity with sku OK-DMTAEPS, then an ACTION_VIEW web
        // address, then AepsKycActivity, in the order of the config's links.
        slider.getChildAt(0).performClick();
        assertEquals("Recharge and pay bills 24x7", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slider.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertStarts(BuyItemActivity.class, started);
        assertEquals("OK-DMTAEPS", started.getStringExtra("sku"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slider.getChildAt(0).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", started.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slider.getChildAt(0).performClick();
        assertStarts(AepsKycActivity.class, shadowOf(activity).getNextStartedActivity());

        assertEquals(View.VISIBLE, view(R.id.cardMarq).getVisibility());
        assertEquals("AePS cash withdrawal is now open for every retailer", ((TextView) view(R.id.top_marq)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.aepsChip).getVisibility());
        assertEquals("New", ((TextView) view(R.id.aepsChip)).getText().toString());
        // The Get button opens the same purchase screen as the slider's link but passes no sku
        // extra.
        started = tap(R.id.dmtGetBtn);
        assertStarts(BuyItemActivity.class, started);
        assertNull(started.getStringExtra("sku"));

        // Links without the flag, headline or chip: those three hide.
        Map<String, Object> config = new HashMap<>();
        // Only links is carried over; unlike merge, this write is expected to drop the flag,
        // headline and chip fields, since the checks below wait for all three views to hide.
        config.put("links", LocalStore.read(CONFIG).get("links"));
        LocalStore.write(CONFIG, config);
        waitFor("the Get button to hide", () -> view(R.id.dmtGetBtn).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(R.id.cardMarq).getVisibility());
        assertEquals(View.GONE, view(R.id.aepsChip).getVisibility());
        // No links: the slider hides.
        LocalStore.write(CONFIG, new HashMap<>());
        waitFor("the slider to hide", () -> slider.getVisibility() == View.GONE);

        // On another tab the old Home view no longer follows the config.
        TextView oldHeadline = (TextView) view(R.id.top_marq);
        ((BottomNavigationView) view(R.id.bottomNav)).setSelectedItemId(R.id.nav_transactions);
        idle();
        // config now holds the links plus a new headline; the old view keeping its earlier text
        // shows it stopped following the store once its tab was left.
        config.put("headline", "A later headline");
        LocalStore.write(CONFIG, config);
        idle();
        assertEquals("AePS cash withdrawal is now open for every retailer", oldHeadline.getText().toString());
    }

    @Test
    public void aepsAndMatmFollowTheUsersIds() {
        // Deleting the user document first makes Home start with no user, so AePS answers with a
        // "Try again" toast and mATM starts nothing.
        LocalStore.delete("users/" + UID);
        open();
        view(R.id.aepsBtn2).performClick();
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        view(R.id.matmBtn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With both ids null, both buttons send the user to the purchase screen: AePS with sku
        // OK-DMTAEPS, mATM with OK-MATM.
        setIds(null);
        assertEquals("OK-DMTAEPS", tap(R.id.aepsBtn2).getStringExtra("sku"));
        assertEquals("OK-MATM", tap(R.id.matmBtn).getStringExtra("sku"));

        // Each row is an id value, the AePS target and the mATM target; only "yes" splits them,
        // AePS to AepsTxnActivity and mATM to MatmTxnActivity, and only "rekyc" adds a rekyc
        // extra, whose value is "rekyc".
        Object[][] routes = {{"kyc", OnboardActivity.class, OnboardActivity.class}, {"yes", AepsTxnActivity.class, MatmTxnActivity.class},
                {"ekyc", AepsEkycActivity.class, AepsEkycActivity.class}, {"rekyc", OnboardActivity.class, OnboardActivity.class}};
        for (Object[] r : routes) {
            setIds((String) r[0]);
            Intent aeps = tap(R.id.aepsBtn2), matm = tap(R.id.matmBtn);
            assertStarts((Class<?>) r[1], aeps);
            assertStarts((Class<?>) r[2], matm);
            assertEquals("rekyc".equals(r[0]) ? "rekyc" : null, aeps.getStringExtra("rekyc"));
            assertEquals("rekyc".equals(r[0]) ? "rekyc" : null, matm.getStringExtra("rekyc"));
        }

        // A value outside the routed ones, such as "pending", opens a dialog instead of a screen;
        // its first two texts are the not-activated line and the raw id value.
        setIds("pending");
        view(R.id.aepsBtn2).performClick();
        assertEquals(Arrays.asList("AePS ID not activated", "pending"), dialogTexts());
        view(R.id.matmBtn).performClick();
        assertEquals(Arrays.asList("mATM ID not activated", "pending"), dialogTexts());

        assertEquals(View.GONE, view(R.id.aepsBtn).getVisibility());
        // Setting e_code reveals the older AePS button and relabels aepsBtn2 "New AePS"; that
        // older button opens AepsTxnActivity even though id_aeps is still "pending".
        LocalStore.merge("users/" + UID, Map.of("e_code", "E100"));
        waitFor("the old AePS button", () -> view(R.id.aepsBtn).getVisibility() == View.VISIBLE);
        assertEquals("New AePS", ((TextView) view(R.id.aepsBtn2)).getText().toString());
        assertStarts(AepsTxnActivity.class, tap(R.id.aepsBtn));
    }

    /**
     * Collects the text views of the latest dialog's window through texts, dismisses the dialog so
     * the next click's dialog becomes the latest, and keeps the first two strings; subList throws
     * if fewer than two were found.
     */
    private static List<String> dialogTexts() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> out = texts(dialog.getWindow().getDecorView());
        dialog.dismiss();
        return out.subList(0, 2);
    }

    @Test
    public void aepsWalletShowsTheBalanceAndItsPopup() {
        open();
        TextView balance = (TextView) view(R.id.aepsBalTxt);
        // The stored AePS balance of 250.75 is shown with a rupee sign and two decimals.
        waitFor("the AePS balance", () -> balance.getText().toString().equals("₹ 250.75"));

        balance.performClick();
        List<String> popup = new ArrayList<>();
        // The popup is taken to be any window view other than the activity's own decor view; the
        // list is cleared on each check so it holds only the latest pass.
        WindowManagerImpl windows = (WindowManagerImpl) activity.getSystemService(Context.WINDOW_SERVICE);
        waitFor("the popup's balance", () -> {
            popup.clear();
            for (View w : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) if (w != activity.getWindow().getDecorView()) popup.addAll(texts(w));
            return popup.contains("₹ 250.75");
        });
        // Comparing the whole list also proves the popup shows no text beyond these two.
        assertEquals(Arrays.asList("AePS mATM\nwallet balance", "₹ 250.75"), popup);
    }
}
