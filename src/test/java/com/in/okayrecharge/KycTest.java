/*
 * Tests three KYC screens against the store: AepsKycUploadActivity picking, cropping and saving an
 * image, AepsKycActivity checking and saving details, and OnboardActivity in both its fresh and
 * re-KYC modes. The parent screens never upload anything themselves here. answerUpload takes the
 * upload intent that a document button started, checks its file, uid and pathBase extras and
 * returns RESULT_OK, and that is enough for the parent to mark the document done. pick drives the
 * state picker dialog that both parents open under the tag "dialog".
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.AepsKycActivity;
import com.in.okayrecharge.activities.aeps.AepsKycUploadActivity;
import com.in.okayrecharge.activities.aeps.OnboardActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Merchant onboarding, AePS KYC and the document upload they start. */
public class KycTest extends AppTest {
    /** The gallery's picked image, named "scan.png" by the Gallery provider. */
    static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    /**
     * Minimal provider for the "gallery" authority: query returns one row with only the display
     * name scan.png for any URI, getType always reports image/png, and the write methods do
     * nothing; the image bytes themselves come from the resolver shadow, not from here.
     */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The requested projection is ignored; the cursor always offers DISPLAY_NAME alone.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"scan.png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Answers the upload screen started by the last click with RESULT_OK, after checking its extras. */
    private static void answerUpload(Activity activity, String file, String pathBase) {
        // getNextStartedActivityForResult removes the intent it returns, so each call checks only
        // the newest upload start; the file extra names the document kind and, for two-sided ones,
        // the side, such as voter-f and voter-b.
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AepsKycUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(file, upload.getStringExtra("file"));
        assertEquals(UID, upload.getStringExtra("uid"));
        assertEquals(pathBase, upload.getStringExtra("pathBase"));
        // The result carries no data, so the parent must mark the document from the result code
        // alone.
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, null);
    }

    /** Types the search text into the open state picker and taps the row named {@code name}. */
    private static void pick(AppCompatActivity activity, String search, String name) {
        // Idling first lets the dialog fragment's transaction run, so findFragmentByTag can see
        // it.
        idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        ((EditText) dialog.findViewById(R.id.search)).setText(search);
        RecyclerView list = dialog.findViewById(R.id.list);
        // A RecyclerView attaches rows only after measure and layout; with an empty search the
        // rows up to Goa must fit within the 4000 px height for the loop to find it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_operator_name)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        // Reached when no attached row has the name, whether the search filtered it out or it lies
        // below the laid-out area.
        throw new AssertionError(name + " not in the picker");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void uploadPicksCropsAndStoresTheImage() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AepsKycUploadActivity.class)
                .putExtra("file", "pan-9876543210").putExtra("uid", UID).putExtra("pathBase", "admin/ps_kyc");
        AepsKycUploadActivity activity = Robolectric.buildActivity(AepsKycUploadActivity.class, start).setup().get();

        // The upload screen opens a chooser as soon as it is created; the real get-content intent
        // is wrapped inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Before any image is picked, the upload button only shows a toast.
        activity.findViewById(R.id.upload_btn).performClick();
        assertEquals("Select image first.", ShadowToast.getTextOfLatestToast());

        Uri image = Uri.parse("content://gallery/images/7");
        // The resolver shadow serves IMAGE for this URI, so reading the picked image yields
        // exactly those bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(IMAGE));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        // The picked image leads to a crop start; UCropActivity is actually run on that intent and
        // the result code and intent it set are passed back to the upload screen.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The button hides once the upload starts, and the screen finishes with RESULT_OK when the
        // upload has reached 100%.
        activity.findViewById(R.id.upload_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.upload_btn).getVisibility());
        waitFor("the upload", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Uploading... 100%", text(activity, R.id.upStatus));
        // The stored path is the pathBase, then the uid, then the file extra with a .png
        // extension; the bytes must match IMAGE exactly.
        File stored = new File("target/storage/admin/ps_kyc/" + UID + "/pan-9876543210.png");
        assertArrayEquals(IMAGE, Files.readAllBytes(stored.toPath()));
    }

    @Test
    public void aepsKycChecksAndSubmitsTheDetails() {
        AepsKycActivity activity = Robolectric.buildActivity(AepsKycActivity.class).setup().get();

        activity.findViewById(R.id.inputDob).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes zero-based months, so 0 is January and the field shows 1990-01-05.
        dob.updateDate(1990, 0, 5);
        dob.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-01-05", text(activity, R.id.inputDob));

        activity.findViewById(R.id.input_res_state).performClick();
        // The search "ris" narrows the list before Orrisa is tapped; the shop picker below uses an
        // empty search.
        pick(activity, "ris", "Orrisa");
        activity.findViewById(R.id.input_shop_state).performClick();
        pick(activity, "", "Goa");
        assertEquals("Orrisa", text(activity, R.id.input_res_state));
        assertEquals("Goa", text(activity, R.id.input_shop_state));

        // Choosing voter ID as proof of address relabels the front upload button, and the two
        // sides are uploaded as voter-f and voter-b.
        activity.findViewById(R.id.poaVoter).performClick();
        assertEquals("Upload Voter front", text(activity, R.id.POAfUpBtn));
        // With no documents uploaded, submit stops at the upload check with a toast.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Upload all documents.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.panUpBtn).performClick();
        // AepsKycActivity sends no pathBase, unlike OnboardActivity, which sends admin/ps_kyc.
        answerUpload(activity, "pan-9876543210", null);
        activity.findViewById(R.id.POAfUpBtn).performClick();
        answerUpload(activity, "voter-f-9876543210", null);
        activity.findViewById(R.id.POAbUpBtn).performClick();
        answerUpload(activity, "voter-b-9876543210", null);
        // Once its result arrives, the back-side button is disabled and its status view shown.
        assertFalse(activity.findViewById(R.id.POAbUpBtn).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.POAbUpStatus).getVisibility());

        // Lowercase input is saved with a capital first letter: "ravi" becomes "Ravi", "ravi
        // stores" becomes "Ravi stores" and "cuttack" becomes "Cuttack".
        type(activity, R.id.inputFname, "ravi");
        type(activity, R.id.inputEmail, "ravi@example.com");
        type(activity, R.id.inputPanNumber, "ABCDE1234F");
        type(activity, R.id.input_res_line_address, "12 Main Rd");
        type(activity, R.id.input_res_city, "cuttack");
        type(activity, R.id.input_res_pincode, "753001");
        type(activity, R.id.input_shop_name, "ravi stores");
        type(activity, R.id.input_shop_line_address, "4 Market St");
        type(activity, R.id.input_shop_pincode, "403001");
        activity.findViewById(R.id.submit).performClick();
        // Shop city is the only field left out, so the refusal comes from it; fields never typed
        // in this test, such as the last name, are not required, since the next submit succeeds.
        assertEquals("Enter all details", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.input_shop_city, "panaji");
        activity.findViewById(R.id.submit).performClick();

        // After saving, the submit button reads "Submitted" and is disabled, and a toast confirms.
        waitFor("the KYC record", () -> "Submitted".equals(text(activity, R.id.submit)));
        assertEquals("KYC details submitted.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.submit).isEnabled());
        // The record holds residence_address and shop_address as nested maps; the stored states
        // come from the picker rows.
        Map<String, Object> kyc = LocalStore.read("admin_info/kyc/users/" + UID);
        assertEquals("1990-01-05", kyc.get("dob"));
        assertEquals("Ravi", kyc.get("first_name"));
        assertEquals("Ravi stores", kyc.get("shop_name"));
        assertEquals("Orrisa", ((Map<?, ?>) kyc.get("residence_address")).get("state"));
        assertEquals("Cuttack", ((Map<?, ?>) kyc.get("residence_address")).get("city"));
        assertEquals("Panaji", ((Map<?, ?>) kyc.get("shop_address")).get("city"));
    }

    @Test
    public void onboardingAsksLocationTakesUploadsAndStateAndSubmits() {
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        // Onboarding asks for fine location when it is created. The test grants it and simulates a
        // fix, then calls onRequestPermissionsResult itself so the screen reads that fix.
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.57);
        fix.setLongitude(88.36);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        activity.findViewById(R.id.panUpBtn).performClick();
        // Onboarding uploads go under admin/ps_kyc and cover the PAN card and both Aadhaar sides.
        answerUpload(activity, "pan-9876543210", "admin/ps_kyc");
        activity.findViewById(R.id.adFrontUpBtn).performClick();
        answerUpload(activity, "aadhaar-f-9876543210", "admin/ps_kyc");
        activity.findViewById(R.id.adBackUpBtn).performClick();
        answerUpload(activity, "aadhaar-b-9876543210", "admin/ps_kyc");
        // The PAN button stays disabled after its upload, and the last side's status view is
        // visible.
        assertFalse(activity.findViewById(R.id.panUpBtn).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adBackUpSt).getVisibility());

        activity.findViewById(R.id.stateName).performClick();
        pick(activity, "him", "Himachal Pradesh");
        assertEquals("Himachal Pradesh", text(activity, R.id.stateName));
        type(activity, R.id.shopName, "ravi stores");
        type(activity, R.id.shopAddr, "4 Market St, Kolkata");
        type(activity, R.id.email, "ravi@example.com");
        // A lowercase PAN is rejected rather than upper-cased; the same letters in capitals pass.
        type(activity, R.id.panNo, "abcde1234f");
        activity.findViewById(R.id.proceedBtn).performClick();
        assertEquals("Enter correct PAN number", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.panNo, "ABCDE1234F");
        activity.findViewById(R.id.proceedBtn).performClick();

        waitFor("the onboarding record", () -> text(activity, R.id.submitTv).startsWith("KYC details submitted."));
        // The record holds a state_num string next to the state name ("9" for Himachal Pradesh
        // here) and the fix's latitude as the string "22.57".
        Map<String, Object> onboard = LocalStore.read("admin_info/kyc/ps_users/" + UID);
        assertEquals("Ravi stores", onboard.get("shop_name"));
        assertEquals("Himachal Pradesh", onboard.get("state"));
        assertEquals("9", onboard.get("state_num"));
        assertEquals("22.57", ((Map<?, ?>) onboard.get("location")).get("lat"));
    }

    @Test
    public void reKycShowsTheStoredRecordAndCopiesIt() {
        // Seeds the AePS KYC record at the same path AepsKycActivity writes; the residence map is
        // a separate copy of the shop map.
        Map<String, Object> shop = new HashMap<>();
        shop.put("line_address", "4 Market St");
        shop.put("city", "Cuttack");
        shop.put("state", "Orrisa");
        shop.put("pincode", "753001");
        Map<String, Object> kyc = new HashMap<>();
        kyc.put("first_name", "Ravi");
        kyc.put("middle_name", "K");
        kyc.put("last_name", "Das");
        kyc.put("shop_name", "Ravi stores");
        kyc.put("email", "ravi@example.com");
        kyc.put("pan", "ABCDE1234F");
        kyc.put("shop_address", shop);
        kyc.put("residence_address", new HashMap<>(shop));
        LocalStore.write("admin_info/kyc/users/" + UID, kyc);

        // The rekyc extra with value "rekyc", the same one Home sends, switches the screen to
        // re-KYC mode.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OnboardActivity.class).putExtra("rekyc", "rekyc");
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class, start).setup().get();
        // The copy button becomes enabled only after the stored record has loaded.
        waitFor("the stored record", () -> activity.findViewById(R.id.copy).isEnabled());
        assertEquals("Name : Ravi K Das", text(activity, R.id.name));
        // The shop address is composed as line, city and state, then " - " and the pincode.
        assertEquals("Shop Address : 4 Market St, Cuttack, Orrisa - 753001", text(activity, R.id.shopAddrTV));

        activity.findViewById(R.id.copy).performClick();
        assertEquals("Ravi stores", text(activity, R.id.shopName));
        assertEquals("4 Market St, Cuttack, Orrisa - 753001", text(activity, R.id.shopAddr));
        assertEquals("ABCDE1234F", text(activity, R.id.panNo));
        // The stored state "Orrisa" fills the state field as "Odisha", while the copied address
        // text keeps "Orrisa".
        assertEquals("Odisha", text(activity, R.id.stateName));
    }
}
