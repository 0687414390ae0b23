// Stand-in for Google Play services location (play-services-location): the on-device Google Play
// services app it talks to is absent here, so the fused location client reads the platform
// LocationManager (which Robolectric lets a run set).
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
