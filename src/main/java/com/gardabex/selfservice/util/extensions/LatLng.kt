/*
 * Geographic helpers: the spherical distance in metres between two LatLng points, and conversion
 * of a Location to LatLng that keeps only latitude and longitude.
 */
package com.gardabex.selfservice.util.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

fun LatLng.distanceBetween(other: LatLng)=
    SphericalUtil.computeDistanceBetween(this,other)

fun Location.toLatLng() = LatLng(
        latitude,
        longitude)
