package com.gardabex.selfservice.ws.model

import be.Hyperlink
import zd.Logger

data class RawOperator(val id: String? = null, val displayName: String? = null, val icon: String? = null, val agreementUrl: String? = null) {

	/**
	 * Returns null when id, displayName or icon is blank; an agreementUrl that Hyperlink.parse
	 * rejects does not drop the operator.
	 */
	fun validated(logger: Logger): Operator? {
		if (id.isNullOrBlank()) {
			logger.log { "Operator has no id: $this" }
			return null
		}
		if (displayName.isNullOrBlank()) {
			logger.log { "Operator has no displayName: $this" }
			return null
		}
		if (icon.isNullOrBlank()) {
			logger.log { "Operator has no icon: $this" }
			return null
		}

		return Operator(id, displayName, icon, agreementUrl?.let { Hyperlink.parse(it) })
	}
}
