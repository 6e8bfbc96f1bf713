/*
 * Part of the Play services maps stand-in (see ../SupportMapFragment.java): stands in for
 * com.google.android.gms.maps.model.Marker, a marker on the map (GoogleMap.addMarker).
 */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final Consumer<Marker> onRemove;
    private final LatLng position;
    private final boolean flat;
    private float zIndex;

    /** Made by the map; [onRemove] takes the marker off it. */
    public Marker(MarkerOptions options, Consumer<Marker> onRemove) {
        if (options.getPosition() == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.onRemove = onRemove;
        this.position = options.getPosition();
        this.flat = options.isFlat();
        this.zIndex = options.getZIndex();
    }

    public void remove() {
        onRemove.accept(this);
    }

    public LatLng getPosition() { return position; }
    public boolean isFlat() { return flat; }
    /** Nothing is drawn here, so the icon is not kept. */
    public void setIcon(BitmapDescriptor icon) { }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
}
