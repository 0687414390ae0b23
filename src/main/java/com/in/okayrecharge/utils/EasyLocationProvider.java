/*
 * Wraps a FusedLocationProviderClient and a LocationRequest built through Builder, and ties the
 * update subscription to the lifecycle of the activity it observes, once added as an observer
 * there. onCreate checks the location setting; if it is off, it reports that to the listener and
 * opens the system location settings. onStart subscribes the single locationCallback on the main
 * looper and onStop unsubscribes it, and each fix reaches the listener as latitude and longitude.
 * removeLocationUpdates stops updates early and notifies the listener.
 */
package com.in.okayrecharge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Live location updates tied to an activity's lifecycle: added as an observer, it asks for location
 * to be turned on (the answer comes back to the activity under the request code), requests updates
 * while the activity is started and reports each fix through the listener.
 */
public class EasyLocationProvider implements DefaultLifecycleObserver {

    /**
     * Callbacks run on the main thread, because updates are delivered on the main looper. Here
     * onGoogleApiClient only ever receives a null client plus a message when location is off.
     */
    public interface LocationListener {
        void onLocationUpdated(double latitude, double longitude);

        void onGoogleApiClient(GoogleApiClient googleApiClient, String message);

        void onLocationUpdateRemoved();
    }

    private final Activity activity;
    private final LocationRequest locationRequest;
    private final int requestCode;
    private final LocationListener listener;
    private final FusedLocationProviderClient fusedLocationClient;

    /**
     * The same callback instance is used for requesting and for removing, since removal matches
     * the callback object.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            // A result with no last location is dropped without notifying the listener.
            if (location != null) listener.onLocationUpdated(location.getLatitude(), location.getLongitude());
        }
    };

    private EasyLocationProvider(Builder builder) {
        activity = builder.activity;
        locationRequest = builder.locationRequest;
        requestCode = builder.requestCode;
        listener = builder.listener;
        // The client is bound to the activity passed to the builder.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The settings screen opens with requestCode, so the user's return reaches the activity's
        // onActivityResult under that code.
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            listener.onGoogleApiClient(null, "Location is turned off");
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Runs on every start; the matching removal in onStop keeps restarts from stacking
        // subscriptions. Location permission must already be granted, or the call throws
        // SecurityException.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Stops updates outside the lifecycle callbacks; the next onStart subscribes again.
     */
    public void removeLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
        listener.onLocationUpdateRemoved();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Starts with the library defaults. Each setter changes this one object, and the built
         * provider holds the same reference.
         */
        private final LocationRequest locationRequest = LocationRequest.create();
        /**
         * Stays 0 when setRequestCode is not called.
         */
        private int requestCode;
        /**
         * Must be set before build, because the provider calls the listener without a null check.
         */
        private LocationListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setInterval(long interval) {
            locationRequest.setInterval(interval);
            return this;
        }

        public Builder setFastestInterval(long fastestInterval) {
            locationRequest.setFastestInterval(fastestInterval);
            return this;
        }

        public Builder setNumUpdates(int numUpdates) {
            locationRequest.setNumUpdates(numUpdates);
            return this;
        }

        public Builder setPriority(int priority) {
            locationRequest.setPriority(priority);
            return this;
        }

        public Builder setSmallestDisplacement(float smallestDisplacement) {
            locationRequest.setSmallestDisplacement(smallestDisplacement);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setListener(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        public EasyLocationProvider build() {
            return new EasyLocationProvider(this);
        }
    }
}
