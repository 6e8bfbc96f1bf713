/*
 * Part of the Play services maps stand-in (see SupportMapFragment.java): stands in for
 * com.google.android.gms.maps.OnMapReadyCallback.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
