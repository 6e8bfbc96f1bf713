package com.gardabex.selfservice.ws.model

import okhttp3.HttpUrl
import mu.KLogger

data class RawOperator(val id: String? = null, val displayName: String? = null, val icon: String? = null, val agreementUrl: String? = null) {

	/**
	 * Returns null when id, displayName or icon is blank; an agreementUrl that HttpUrl.parse
	 * rejects does not drop the operator.
	 */
	fun validated(logger: KLogger): Operator? {
		if (id.isNullOrBlank()) {
			logger.info { "Operator has no id: $this" }
			return null
		}
		if (displayName.isNullOrBlank()) {
			logger.info { "Operator has no displayName: $this" }
			return null
		}
		if (icon.isNullOrBlank()) {
			logger.info { "Operator has no icon: $this" }
			return null
		}

		return Operator(id, displayName, icon, agreementUrl?.let { HttpUrl.parse(it) })
	}
}
