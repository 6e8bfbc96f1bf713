/*
 * Wraps the link string sent back for a PDF specification.
 */
package com.gardabex.selfservice.ws.model

data class PdfSpecificationResponse(
    val linkToPdf: String,
)
