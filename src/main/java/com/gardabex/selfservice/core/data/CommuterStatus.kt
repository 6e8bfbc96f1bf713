/*
 * The three states a Commuter agreement can be in: active with auto-renew, active without renewal,
 * or starting in the future.
 */
package com.gardabex.selfservice.core.data

enum class CommuterStatus {

    ACTIVE_AUTO_RENEW,

    ACTIVE_NO_RENEW,

    FUTURE
}
