/*
 * Gson reads status strings into these constants, and "UPGRADE_REQUIRED" becomes UPDATE_REQUIRED.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

enum class AppStatus {
    @SerializedName("OK") OK,
    @SerializedName("UNAVAILABLE") UNAVAILABLE,
    @SerializedName("UPGRADE_REQUIRED") UPDATE_REQUIRED
}
