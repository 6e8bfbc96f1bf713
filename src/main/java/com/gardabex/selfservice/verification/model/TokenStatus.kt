/*
 * Token states that Gson reads from lowercase JSON strings through SerializedName; an unlisted
 * string becomes null.
 */
package com.gardabex.selfservice.verification.model

import com.google.gson.annotations.SerializedName

enum class TokenStatus {
    @SerializedName("unverified")
    UNVERIFIED,

    @SerializedName("active")
    ACTIVE,

    @SerializedName("expired")
    EXPIRED,

    @SerializedName("inactive")
    INACTIVE,

    @SerializedName("deleted")
    DELETED
}
