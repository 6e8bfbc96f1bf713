/*
 * Turns an OkHttp URL into its string form and reuses the String view-intent builder, so a failure
 * gives null.
 */
package com.gardabex.selfservice.util.extensions

import okhttp3.HttpUrl

fun HttpUrl.toViewIntent() = toString().toViewIntent()
