/*
 * Stand-in for the fused location provider of Play services
 * (com.google.android.gms:play-services-location), which needs Play services on a device. It is
 * backed by the platform's android.location.LocationManager: the last location is the newest fix
 * the GPS, network or fused providers know, and updates come from those providers (under
 * Robolectric, the locations a test simulates on the shadow LocationManager). Only the members
 * the app calls.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
