/*
 * Part of the Play services maps stand-in (see SupportMapFragment.java): stands in for
 * com.google.android.gms.maps.CameraUpdate, made by CameraUpdateFactory: the camera move it
 * describes, worked out against the map's current camera and size when the map applies it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
