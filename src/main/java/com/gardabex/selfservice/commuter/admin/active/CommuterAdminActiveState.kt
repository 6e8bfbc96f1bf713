/*
 * Closed set of three singleton states: Active, Cancelled and Deleted.
 */
package com.gardabex.selfservice.commuter.admin.active

sealed class CommuterAdminActiveState {
    object Active : CommuterAdminActiveState()

    object Cancelled : CommuterAdminActiveState()

    object Deleted : CommuterAdminActiveState()
}
