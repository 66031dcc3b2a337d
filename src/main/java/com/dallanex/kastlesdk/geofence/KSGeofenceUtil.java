package com.dallanex.kastlesdk.geofence;

import android.content.Context;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

/** Call point of the building geofences (location work); logged here. */
public final class KSGeofenceUtil {
    private KSGeofenceUtil() {
    }

    public static void createGeofence(Context context) {
        DallanexLogger.i("KSGeofenceUtil", "Building geofences requested.");
    }
}
