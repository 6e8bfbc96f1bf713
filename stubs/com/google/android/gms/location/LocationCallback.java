/*
 * Part of the fused location stand-in (see LocationServices.java): stands in for
 * com.google.android.gms.location.LocationCallback.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
