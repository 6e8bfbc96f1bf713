/*
 * RawOffer holds offer fields that may be absent, and validated turns it into an Offer or returns
 * null. It requires a non-blank id, title, header and body and a non-null imageUrl, and logs only
 * the first missing one at info level.
 */
package com.gardabex.selfservice.ws.model

import okhttp3.HttpUrl
import com.gardabex.selfservice.util.extensions.blankToNull
import mu.KLogger

data class RawOffer(
	val id: String? = null,
	val title: String? = null,
	val header: String? = null,
	val body: String? = null,
	val imageUrl: String? = null,
	val logoUrl: String? = null,
	val sortOrder: Int? = null,
	val linkButtonText: String? = null,
	val linkButtonUrl: String? = null,
	val linkButtonTokenUrl: String? = null,
	val mapButtonText: String? = null,
	val productId: String? = null,
	val offerText: String? = null,
	val operatorId: String? = null,
	val showAsFeature: Boolean? = null,
	val listDisplay: OfferListDisplay? = null
) {
	/**
	 * Checks run in a fixed order and return on the first failure, so each rejected offer logs
	 * exactly one reason.
	 */
	fun validated(logger: KLogger): Offer? {
		if (id.isNullOrBlank()) {
			// With no id to name the offer, the data class toString puts every field in the
			// message.
			logger.info { "Offer has no id: $this" }
			return null
		}
		if (title.isNullOrBlank()) {
			logger.info { "Offer $id has no title" }
			return null
		}
		if (header.isNullOrBlank()) {
			logger.info { "Offer $id has no header" }
			return null
		}
		if (body.isNullOrBlank()) {
			logger.info { "Offer $id has no body" }
			return null
		}
		// A non-null imageUrl is kept only if HttpUrl.parse accepts it.
		if (imageUrl == null || title.isNullOrBlank() || HttpUrl.parse(imageUrl) == null) {
			logger.info { "Offer $id has no imageUrl or it is invalid" }
			return null
		}

		// Optional strings go through blankToNull. A null sortOrder becomes Int.MAX_VALUE, a null
		// showAsFeature becomes true and a null listDisplay becomes hidden.
		return Offer(
			id = id,
			title = title,
			header = header,
			body = body,
			imageUrl = imageUrl,
			logoUrl = logoUrl?.blankToNull(),
			sortOrder = sortOrder ?: Int.MAX_VALUE,
			linkButtonText = linkButtonText?.blankToNull(),
			linkButtonUrl = linkButtonUrl?.blankToNull(),
			linkButtonTokenUrl = linkButtonTokenUrl?.blankToNull(),
			mapButtonText = mapButtonText?.blankToNull(),
			productId = productId?.blankToNull(),
			operatorId = operatorId?.blankToNull(),
			offerText = offerText?.blankToNull(),
			showAsFeature = showAsFeature ?: true,
			listDisplay = listDisplay ?: OfferListDisplay.hidden
		)
	}
}
