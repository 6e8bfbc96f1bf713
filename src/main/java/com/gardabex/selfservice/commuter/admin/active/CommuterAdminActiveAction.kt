package com.gardabex.selfservice.commuter.admin.active

/**
 * The dialog the active screen shows (see showActions); internal to the module.
 */
internal enum class CommuterAdminActiveAction {
    CANCEL,
    DELETE
}
