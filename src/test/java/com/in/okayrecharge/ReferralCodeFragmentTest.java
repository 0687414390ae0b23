/*
 * Robolectric tests for the Refer tab of the main screen: showing and copying the user's referral
 * code, sharing it and applying a referrer code. open builds MainActivity, switches the bottom
 * navigation to the referral tab and waits for the level text, which appears once the user's
 * document has been read. apply types a code, taps apply, waits for the progress bar to hide and
 * returns the Snackbar text. The tests read and change the user's document through LocalStore and
 * set FirebaseAuth.unreachable to make the backend call fail.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.LocalStore;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReferralCodeFragmentTest extends AppTest {
    private MainActivity activity;

    /** Opens the Refer tab and waits for the user's document. */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_referral);
        waitFor("the user's codes", () -> text(R.id.lvl).startsWith("Level"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types a code, taps Apply and returns the Snackbar text shown (or null). */
    private String apply(String code) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the last Snackbar goes
        ((EditText) activity.findViewById(R.id.inputRefCode)).setText(code);
        activity.findViewById(R.id.createRefLink).performClick();
        // The progress bar hides once the backend answers, whether the code was accepted or not.
        waitFor("an answer", () -> activity.findViewById(R.id.pbarref).getVisibility() == View.GONE);
        idle();
        // findViewById gives null when no Snackbar is shown, and apply passes that null on.
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return snack == null ? null : snack.getText().toString();
    }

    @Test
    public void showsTheUsersCodesAndSharesThem() {
        open();
        assertEquals("+919876543210", text(R.id.mobile));
        assertEquals("OKR123", text(R.id.refCode));
        assertEquals("Level : 1", text(R.id.lvl));
        // The input is enabled because the user has no referrer yet.
        assertTrue(activity.findViewById(R.id.inputRefCode).isEnabled());

        // Tapping the code copies it to the clipboard and confirms with a toast.
        activity.findViewById(R.id.refCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("OKR123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied to clipboard", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.shareRef).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("OKR123"));
    }

    @Test
    public void applyingACodeChecksItLocallyAndOnTheBackend() {
        open();
        ((EditText) activity.findViewById(R.id.inputRefCode)).setText("AB12");
        activity.findViewById(R.id.createRefLink).performClick();
        // AB12 fails the local format check and shows as a field error rather than a Snackbar.
        assertEquals("Please enter a valid referrer code", String.valueOf(((TextInputLayout) activity.findViewById(R.id.referrerCode)).getError()));

        ((EditText) activity.findViewById(R.id.inputRefCode)).setText("OKR123");
        activity.findViewById(R.id.createRefLink).performClick();
        // The user's own code is refused without waiting on the backend, so idle is enough for the
        // Snackbar to appear.
        idle();
        assertEquals("Can't use own refer code!", text(com.google.android.material.R.id.snackbar_text));

        // DWN789 is refused by the backend, and the input stays enabled for another try.
        assertEquals("Can't apply own or downline code.", apply("DWN789"));
        assertTrue(activity.findViewById(R.id.inputRefCode).isEnabled());
        assertEquals("Failed to apply referrer code.", apply("ZZZ999"));
        // Neither refusal writes a referrer into the user's document.
        assertNull(LocalStore.read("users/" + UID).get("referrer"));

        // With unreachable set, the call fails with the same message as a refused code; it is
        // reset so the next apply reaches the backend.
        FirebaseAuth.unreachable = true;
        assertEquals("Failed to apply referrer code.", apply("REF456"));
        assertTrue(activity.findViewById(R.id.inputRefCode).isEnabled());
        FirebaseAuth.unreachable = false;

        assertEquals("Successfully applied referrer code.", apply("REF456"));
        // After success the input is disabled and the referrer is saved.
        assertFalse(activity.findViewById(R.id.inputRefCode).isEnabled());
        assertEquals("REF456", LocalStore.read("users/" + UID).get("referrer"));
    }

    @Test
    public void aUserDocumentWithoutLevelOrOwnCodeStillAppliesACode() {
        // level and ref_code are removed before the screen opens, so it has to cope with both
        // fields missing.
        Map<String, Object> user = LocalStore.read("users/" + UID);
        user.remove("level");
        user.remove("ref_code");
        LocalStore.write("users/" + UID, user);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_referral);
        // With no level text to wait for, the enabled input marks that the document was read.
        waitFor("the user's document", () -> activity.findViewById(R.id.inputRefCode).isEnabled());
        assertEquals("Successfully applied referrer code.", apply("REF456"));
    }
}
