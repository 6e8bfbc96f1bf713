package com.gardabex.selfservice.util.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun LatLng.distanceBetween(other: LatLng)=
    oa.b_2.b(this,other)

/**
 * Only latitude and longitude are kept. Altitude, accuracy and bearing are dropped.
 */
fun Location.toLatLng() = LatLng(
        latitude,
        longitude)
