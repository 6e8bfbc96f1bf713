/*
 * Part of the Play services maps stand-in (see ../SupportMapFragment.java): stands in for
 * com.google.android.gms.maps.model.BitmapDescriptor, the image of a marker.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image (what a renderer would draw). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
