/*
 * Lists period states for Gson; PENDING has no serialized name and is CommuterPeriod's default
 * status.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

enum class CommuterPeriodStatus {
    @SerializedName("EXPIRED")
    EXPIRED,
    @SerializedName("ACTIVE")
    ACTIVE,
    @SerializedName("FUTURE")
    FUTURE,

    PENDING

}
