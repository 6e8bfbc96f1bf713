/*
 * Envelope that Gson fills from the JSON key data with raw agreement records.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

data class RawAgreementsWrapper(
    @field:SerializedName("data")
    val data: List<RawAgreement>
)
