/*
 * Carries a single date range string for a PDF specification request.
 */
package com.gardabex.selfservice.ws.model

data class PdfSpecificationDateRequest(
    val dateRange: String,
)
