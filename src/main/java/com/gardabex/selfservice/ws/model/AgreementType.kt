/*
 * Gson maps the lowercase JSON strings "simple" and "commuter" onto these constants.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

enum class AgreementType {
    @SerializedName("simple") SIMPLE,
    @SerializedName("commuter") COMMUTER
}
