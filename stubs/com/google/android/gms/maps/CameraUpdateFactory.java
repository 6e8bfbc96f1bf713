/*
 * Part of the Play services maps stand-in (see SupportMapFragment.java): stands in for
 * com.google.android.gms.maps.CameraUpdateFactory. A bounds update fits the bounds into the map's
 * size less its padding on the Web Mercator world of 256 dp at zoom 0, as the real map does.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, map) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, map) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, map) -> {
            float[] size = map.viewportDp(padding);
            if (size[0] <= 0 || size[1] <= 0)
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) lngSpan += 360.0;
            double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
            double zoomX = lngSpan == 0 ? GoogleMap.MAX_ZOOM : log2(size[0] / 256.0 / (lngSpan / 360.0));
            double zoomY = latSpan == 0 ? GoogleMap.MAX_ZOOM : log2(size[1] / 256.0 / (latSpan / (2 * Math.PI)));
            return new CameraPosition(bounds.getCenter(), (float) Math.min(zoomX, zoomY), 0f, 0f);
        });
    }

    /** The Mercator y of a latitude, in radians of the world's 2π height. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
