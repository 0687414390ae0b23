/*
 * Walks AepsEkycActivity through Aadhaar entry with an OTP send, OTP verification, and fingerprint
 * capture by an RD-service app, for a user whose id_aeps is set to "ekyc" before each test. The
 * same proceedBtn advances whichever step is showing. The helpers read the live OTP from the
 * server's session document and the current message from the latest loading dialog. A capture is
 * answered by passing AepsSteps.pidData to receiveResult, and a successful one ends with id_aeps
 * turned to "yes".
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.aeps.AepsEkycActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

public class AepsEkycActivityTest extends AppTest {
    private AepsEkycActivity activity;

    @Before
    public void ekycPending() {
        // Written before the activity is built so the screen opens with eKYC pending. Installing
        // the com.mantra.rdservice package gives the capture intent a target app to address.
        LocalStore.merge("users/" + UID, Collections.singletonMap("id_aeps", "ekyc"));
        AepsSteps.installRdApp("com.mantra.rdservice");
        activity = Robolectric.buildActivity(AepsEkycActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void proceed() {
        // proceed() pumps the looper once and does not wait for the server, so callers that need a
        // server answer follow it with waitFor.
        activity.findViewById(R.id.proceedBtn).performClick();
        idle();
    }

    private String dialogText() {
        // The loading_txt view of the latest dialog carries progress text, refusals and final
        // answers alike, so tests wait for this text to change.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_txt)).getText().toString();
    }

    private String otp() {
        // The OTP is read straight from the server's session document, so the test never needs the
        // message sent to the phone.
        return (String) LocalStore.read("admin_info/aeps/ekyc/" + UID).get("otp");
    }

    private void sendOtp() {
        type(R.id.aadhaarEt, "234567890124");
        proceed();
        // The OTP field layout turning visible is the sign that the send request succeeded.
        waitFor("the OTP step", () -> activity.findViewById(R.id.textLayOTP).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sendsResendsAndVerifiesTheOtpThenCapturesTheFingerprint() {
        // The mobile field is already filled before the test types anything.
        assertEquals("9876543210", text(R.id.mobileEt));
        sendOtp();
        // The 12 typed digits come back grouped in fours with dashes.
        assertEquals("2345-6789-0124", text(R.id.aadhaarEt));
        assertEquals("OTP send successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Verify OTP", text(R.id.proceedBtn));
        assertFalse(activity.findViewById(R.id.resendOtpBtn).isEnabled());

        String first = otp();
        // Advances the main looper's clock by 61 seconds without real waiting, so the resend
        // countdown runs out and the button is relabelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend OTP", text(R.id.resendOtpBtn));
        activity.findViewById(R.id.resendOtpBtn).performClick();
        // The loading dialog closing marks the resend as answered, and the session document must
        // then hold a different code.
        waitFor("a new OTP", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(first, otp());

        type(R.id.otpEt, otp());
        proceed();
        waitFor("the fingerprint step", () -> activity.findViewById(R.id.textLayDevice).getVisibility() == View.VISIBLE);
        assertEquals("OTP verified successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Scan fingerprint for eKYC", text(R.id.proceedBtn));

        // The device name is searched in the picker. Its choice decides the package of the capture
        // intent checked below.
        AepsSteps.pick(activity, activity.findViewById(R.id.deviceEt), "Mantra");
        proceed();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.intent.getAction());
        assertEquals("com.mantra.rdservice", capture.intent.getPackage());
        // The eKYC capture options carry a wadh= attribute in PID_OPTIONS.
        assertTrue(capture.intent.getStringExtra("PID_OPTIONS").contains("wadh="));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, AepsSteps.pidData("0", "Capture Success"));
        // The dialog first shows the capture progress and only later the server's eKYC message,
        // hence the wait for the "eKYC" prefix.
        waitFor("the eKYC answer", () -> dialogText().startsWith("eKYC"));
        assertEquals("eKYC completed. Your ID is activated.", dialogText());
        assertEquals("yes", LocalStore.read("users/" + UID).get("id_aeps"));
    }

    @Test
    public void showsTheErrorsOfEachStep() {
        // Only the last digit differs from the number accepted later, and the refusal already
        // shows after a single pump.
        type(R.id.aadhaarEt, "234567890125");
        proceed();
        assertEquals("Invalid Aadhaar number", dialogText());

        sendOtp();
        // Picks whichever of the two codes differs from the real OTP, so the guess is wrong even
        // when the server generated 000000.
        type(R.id.otpEt, "000000".equals(otp()) ? "111111" : "000000");
        proceed();
        // The OTP field is enabled again once the verify request has answered.
        waitFor("the answer", () -> activity.findViewById(R.id.otpEt).isEnabled());
        assertEquals("Incorrect OTP.", dialogText());

        type(R.id.otpEt, otp());
        proceed();
        waitFor("the fingerprint step", () -> activity.findViewById(R.id.textLayDevice).getVisibility() == View.VISIBLE);
        // Tapping proceed on the fingerprint step before any device is picked.
        proceed();
        assertEquals("Select a device", dialogText());

        AepsSteps.pick(activity, activity.findViewById(R.id.deviceEt), "Mantra");
        proceed();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled capture with no data closes the dialog and only toasts, leaving the step
        // ready for another try.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Fingerprint capture failed!", ShadowToast.getTextOfLatestToast());

        proceed();
        capture = shadowOf(activity).getNextStartedActivityForResult();
        // A non-zero errCode shows its errInfo after "Capture failed : ".
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, AepsSteps.pidData("720", "Device not ready"));
        assertEquals("Capture failed : Device not ready", dialogText());

        LocalStore.delete("admin_info/aeps/ekyc/" + UID); // the OTP session expires on the server
        proceed();
        capture = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, AepsSteps.pidData("0", "Capture Success"));
        // Waits until the dialog has moved past the capture message to the server's answer.
        waitFor("the answer", () -> !dialogText().startsWith("Capture"));
        assertEquals("Verify the OTP first.", dialogText());
        assertTrue(activity.findViewById(R.id.proceedBtn).isEnabled());
        // The refused eKYC leaves proceed usable for a retry and id_aeps still "ekyc".
        assertEquals("ekyc", LocalStore.read("users/" + UID).get("id_aeps"));

        LocalStore.merge("users/" + UID, Collections.singletonMap("id_aeps", "yes"));
        // A fresh screen is built for an account that is already active; the server refuses at the
        // OTP request.
        activity = Robolectric.buildActivity(AepsEkycActivity.class).setup().get();
        type(R.id.aadhaarEt, "234567890124");
        proceed();
        waitFor("the answer", () -> activity.findViewById(R.id.aadhaarEt).isEnabled());
        assertEquals("eKYC is not pending for this account.", dialogText());
    }
}
