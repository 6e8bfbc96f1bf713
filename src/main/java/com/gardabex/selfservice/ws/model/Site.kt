/*
 * Holds a site with required id, product id and coordinates, while name and address may be null.
 */
package com.gardabex.selfservice.ws.model

import com.google.android.gms.maps.model.LatLng

typealias SiteId = String

typealias ProductId = String

data class Site(
    val id: SiteId,
    val productId: ProductId,
    val name: String?,
    val address: String?,
    val coordinates: LatLng,
)
