/*
 * Maps two fallback cases, malformed or absent data, to display text.
 */
package com.gardabex.selfservice.ws.model

enum class FallbackError(val errorText: String) {
    FALLBACK_MALFORMED_DATA("Malformed data"),
    FALLBACK_NO_DATA("No data")
}
