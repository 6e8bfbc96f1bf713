package com.gardabex.selfservice.commuter.admin.active

/**
 * The backend calls a save on the active commuter screen is made of (see [CommuterState.transitionsTo]).
 */
enum class CommuterOperation {
    DeleteFuturePeriod,
    CreateFuturePeriod,
    UpdateAutoRenew
}
