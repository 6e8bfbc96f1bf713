/*
 * Part of the Play services maps stand-in (see ../SupportMapFragment.java): stands in for
 * com.google.android.gms.maps.model.BitmapDescriptor, the image of a marker.
 */
package com.google.android.gms.maps.model;

/** Nothing is drawn here, so the image is not kept. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
