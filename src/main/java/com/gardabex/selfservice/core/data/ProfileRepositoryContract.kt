package com.gardabex.selfservice.core.data

import lb.b_2

/**
 * Narrow view of the profile repository: sync plus the pending-profile check.
 */
interface ProfileRepositoryContract {
    fun syncProfileCompletable(): b_2
    fun hasPendingProfile(): Boolean
}
