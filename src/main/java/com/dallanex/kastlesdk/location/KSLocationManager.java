/*
 * Delivers one device location to a KSLocationCallback. getLastLocation gets the fused client if
 * needed and asks for the last known location. If one exists it is delivered at once. Otherwise
 * high-accuracy updates are requested on the main looper and a flag is set. The first update
 * result calls getLastLocation again and stops the updates, and the flag lets stopLocationUpdates
 * remove only updates that were requested. A missing location permission is logged and no location
 * is delivered.
 */
package com.dallanex.kastlesdk.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

public class KSLocationManager {
    private final String TAG = KSLocationManager.class.getSimpleName();
    private KSLocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * True only between requesting updates in getLastLocation and removing them in
     * stopLocationUpdates.
     */
    private boolean mSubscribeForLocationUpdate;

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // The update is not used directly: getLastLocation re-reads the cached location, which
            // the update should now fill. If it is still null, updates are requested again.
            if (locationResult != null) {
                getLastLocation();
                stopLocationUpdates();
            }
        }
    };

    public KSLocationManager(KSLocationCallback locationCallback) {
        this.mLocationCallback = locationCallback;
    }

    /**
     * Safe to call repeatedly; the client is created only once, from DallanexManager's application
     * context.
     */
    public void initialize() {
        if (mFusedLocationClient == null) {
            mFusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(DallanexManager.getInstance().getAppContext());

        }
    }

    /**
     * Get last known location
     */
    public void getLastLocation() {
        initialize();

        //Fail Safe check if we couldn't get FusedLocationProviderClient instance
        if (mFusedLocationClient != null) {
            try {
                mFusedLocationClient
                        .getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location locationData) {

                                // A null result means the provider has no cached fix, so a fresh
                                // one is requested.
                                if (locationData != null) {
                                    //Deliver the last known location
                                    mLocationCallback.onLocationUpdate(locationData);
                                } else {
                                    //If last Location is NULL, fetch the location
                                    fetchCurrentLocation();

                                    //Flag for fetching the location
                                    mSubscribeForLocationUpdate = true;
                                }
                            }

                        });
            } catch (SecurityException se) {
                // A missing permission ends the request here without calling the callback.
                DallanexLogger.e(TAG, null, se);
            }
        }
    }

    /**
     * fetchCurrentLocation
     * Requests location updates to obtain the current location
     */
    private void fetchCurrentLocation() {
        LocationRequest locationRequest = LocationRequest.create();
        // Asks for a fix about every 1000 ms but accepts them as often as every 500 ms; only the
        // first one is used.
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(500L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        //Location permission may be missing
        try {
            // The callback runs on the main thread.
            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } catch (SecurityException se) {
            DallanexLogger.e(TAG, null, se);
        }
    }

    /**
     * stopLocationUpdates
     * Stops listening for location update
     */
    public void stopLocationUpdates() {
        // Without the flag this would remove updates that were never requested. Resetting it makes
        // repeat calls do nothing.
        if (mSubscribeForLocationUpdate && mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
            mSubscribeForLocationUpdate = false;
        }
    }
}
