package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Only EMAIL and PHONE carry a SerializedName string; UNKNOWN carries none.
 */
enum class Medium {
    @SerializedName("email")
    EMAIL,

    @SerializedName("phone")
    PHONE,

    UNKNOWN;
}
