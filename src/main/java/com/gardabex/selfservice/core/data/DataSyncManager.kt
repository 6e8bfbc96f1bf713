/*
 * Runs the syncs of all registered repositories in parallel, but only when the last sync is old
 * enough. While fresh or forced, syncAll does nothing; otherwise it merges every sync, waits for
 * each even if some fail, and stamps the time only when all succeed.
 */
package com.gardabex.selfservice.core.data

import io.reactivex.Completable
import mu.KLogger
import java.util.concurrent.TimeUnit

class DataSyncManager (
    private val logger: KLogger,
    private val repositories: Set<ProfileRepositoryContract>
) {
    /**
     * Long.MIN_VALUE marks never synced, so the first unforced call syncs.
     */
    private var lastSyncNanos = Long.MIN_VALUE
    private val refreshIntervalNanos: Long
        get() {
            // Any repository with a pending profile shortens the window from 30 to 3 minutes.
            return if (repositories.any { it.hasPendingProfile() })
                retryDelayNanos
            else
                maxAgeNanos
        }

    var forced = false

    fun hasSynced(): Boolean = forced || lastSyncNanos != Long.MIN_VALUE
    fun isFresh(): Boolean = forced || System.nanoTime() < lastSyncNanos + refreshIntervalNanos

    fun syncAll(): Completable {
        if (isFresh()) {
            return Completable.complete()
        }

        return Completable.mergeDelayError(repositories.map { it.syncProfileCompletable() })
            .doOnComplete {
                lastSyncNanos = System.nanoTime()
                logger.info { "Full data sync completed" }
            }
    }

    companion object {
        private val maxAgeNanos = TimeUnit.MINUTES.toNanos(30)
        private val retryDelayNanos = TimeUnit.MINUTES.toNanos(3)
    }
}
