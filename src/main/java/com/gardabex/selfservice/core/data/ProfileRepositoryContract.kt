/*
 * Exposes only profile syncing and the pending check, implemented by ProfileRepository.
 */
package com.gardabex.selfservice.core.data

import io.reactivex.Completable

interface ProfileRepositoryContract {
    fun syncProfileCompletable(): Completable
    fun hasPendingProfile(): Boolean
}
