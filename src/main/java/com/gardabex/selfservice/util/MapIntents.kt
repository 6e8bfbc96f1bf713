package com.gardabex.selfservice.util

import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

object MapIntents {
    /**
     * A geo: intent that opens a maps app at [coordinates] with a pin named [label]. Null when the
     * URI cannot be built.
     */
    fun buildLatLngIntent(coordinates: LatLng, label: String? = null): Intent? = try {
        val point = "${coordinates.latitude},${coordinates.longitude}"
        val query = label?.let { "$point(${Uri.encode(it)})" } ?: point
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:$point?q=$query"))
    } catch (_: Exception) {
        null
    }
}
