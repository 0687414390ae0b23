package com.in.okayrecharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** What a user and the phone do around the AePS screens: pickers, RD-service app, location. */
final class AepsSteps {
    private AepsSteps() {
    }

    /** Taps the picker field, searches the name in OperatorListDialog and taps the first row. */
    static void pick(AppCompatActivity activity, View field, String name) {
        field.performClick();
        AppTest.idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        ((EditText) dialog.findViewById(R.id.search)).setText(name);
        RecyclerView list = dialog.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        list.getChildAt(0).performClick();
        AppTest.idle();
    }

    /** Installs the fingerprint device's RD-service app (another app). */
    static void installRdApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The RD-service app's answer: PID_DATA with the given Resp errCode and errInfo. */
    static Intent pidData(String errCode, String errInfo) {
        return new Intent().putExtra("PID_DATA", "<?xml version=\"1.0\"?><PidData><Resp errCode=\"" + errCode + "\" errInfo=\""
                + errInfo + "\" fCount=\"1\" fType=\"0\" nmPoints=\"38\" qScore=\"72\"/><DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"MANTRA.WIN.001\""
                + " mi=\"MFS100\"/><Skey ci=\"20250101\">c2tleQ==</Skey><Hmac>aG1hYw==</Hmac><Data type=\"X\">ZGF0YQ==</Data></PidData>");
    }

    /** Grants the location permission and, when lat is not null, gives the phone a GPS fix. */
    static void location(Double lat, Double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (lat == null) return;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
