/*
 * Carries a single autoRenew flag, serialized by Gson under that key.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

data class CommuterUpdateRenew(@SerializedName("autoRenew") val isAutoRenew: Boolean)
