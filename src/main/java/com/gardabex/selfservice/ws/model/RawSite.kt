/*
 * Turns a site record whose fields are all optional into a Site, checking the required fields and
 * logging a warning for the first one that is missing.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.util.extensions.blankToNull
import com.google.android.gms.maps.model.LatLng
import mu.KLogger

data class RawSite(
    val id: SiteId? = null,
    val productId: String? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val title: @SensitiveString String? = null,
    val address: @SensitiveString String? = null,
) {
    /**
     * Returns null at the first failed check, in the order id, productId, lat, long; for example,
     * a blank id with no lat logs only the id warning.
     */
    fun validated(logger: KLogger): Site? {
        if (id.isNullOrBlank()) {
            logger.warn { "Site has no id: $this" }
            return null
        }
        if (productId.isNullOrBlank()) {
            logger.warn { "Site $id has no productId" }
            return null
        }

        if (lat == null) {
            logger.warn { "Site $id has no lat" }
            return null
        }
        if (long == null) {
            logger.warn { "Site $id has no long" }
            return null
        }

        return Site(
            id = id,
            productId = productId,
            name = title?.blankToNull(),
            address = address?.blankToNull(),
            coordinates = LatLng(lat, long),
        )
    }
}
