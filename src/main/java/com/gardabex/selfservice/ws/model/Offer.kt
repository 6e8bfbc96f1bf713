/*
 * Carries one offer as read-only values: required texts and image, optional logo, button, product
 * and operator fields, plus sort order and list layout.
 */
package com.gardabex.selfservice.ws.model

data class Offer(
    val id: String,
    val title: String,
    val header: String,
    val body: String,
    val imageUrl: String,
    val logoUrl: String?,
    val sortOrder: Int,
    val linkButtonText: String?,
    val linkButtonUrl: String?,
    val linkButtonTokenUrl: String?,
    val mapButtonText: String?,
    val productId: String?,
    val offerText: String?,
    val operatorId: String?,
    val showAsFeature: Boolean,
    val listDisplay: OfferListDisplay
)
