/*
 * Pairs an optional Medium with an optional destination string.
 */
package com.gardabex.selfservice.ws.model

data class ForgotPassword(
    val sentVia: Medium?,
    val sentTo: String?
)
