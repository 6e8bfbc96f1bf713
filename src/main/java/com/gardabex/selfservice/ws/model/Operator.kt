/*
 * Describes an operator: id, name, icon and an optional agreement URL as an OkHttp HttpUrl.
 */
package com.gardabex.selfservice.ws.model

import okhttp3.HttpUrl

data class Operator(
    val id: String,
    val displayName: String,
    val icon: String,
    val agreementUrl: HttpUrl?
)
