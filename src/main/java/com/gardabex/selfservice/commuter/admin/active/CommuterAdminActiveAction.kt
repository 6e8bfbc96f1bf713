package com.gardabex.selfservice.commuter.admin.active

/**
 * Private to this file, so these values cannot be referenced elsewhere.
 */
private enum class CommuterAdminActiveAction {
    CANCEL,
    DELETE
}
