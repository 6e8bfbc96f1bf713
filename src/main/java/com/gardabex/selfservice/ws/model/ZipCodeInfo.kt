/*
 * Pairs a regex string with a code map; both default to empty.
 */
package com.gardabex.selfservice.ws.model

data class ZipCodeInfo(
        val regex: String = "",

        val codes: Map<String, String> = emptyMap()
)
