/*
 * Carries one server error; toError joins title and detail as "title: detail", and a null part
 * appears as the text null.
 */
package com.gardabex.selfservice.verification.model

import com.gardabex.selfservice.ws.model.Error
import com.gardabex.selfservice.ws.model.ErrorCode

data class EVError(
    val title: String?,
    val detail: String?,
    val code: ErrorCode?
) {
    fun toError(): Error = Error("$title: $detail", code)
}
