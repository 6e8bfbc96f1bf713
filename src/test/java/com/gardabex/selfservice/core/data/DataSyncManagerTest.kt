/*
 * Checks DataSyncManager's full sync against two fake profile sources. syncAll runs each source's
 * Completable, and hasSynced and isFresh report on the last success. Tests make a sync look old by
 * shifting the private lastSyncNanos field back instead of waiting. Each source counts its sync
 * calls, so a test can tell a real sync from a skipped one.
 */
package com.gardabex.selfservice.core.data

import io.reactivex.Completable
import mu.KotlinLogging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The full sync's rules: one full sync stays fresh for 30 minutes, for 3 while anything is pending; a failure retries. */
class DataSyncManagerTest {

    /**
     * A fake source: its pending flag feeds hasPendingProfile, and its fails flag makes the sync
     * throw after the call has been counted.
     */
    private class Source(var pending: Boolean = false, var fails: Boolean = false) : ProfileRepositoryContract {
        var syncs = 0
        /**
         * fromAction defers the work, so syncs only grows when the manager subscribes.
         */
        override fun syncProfileCompletable(): Completable = Completable.fromAction {
            syncs++
            if (fails) throw IllegalStateException("down")
        }
        override fun hasPendingProfile() = pending
    }

    private val a = Source()
    private val b = Source()
    private val manager = DataSyncManager(KotlinLogging.logger("test"), setOf(a, b))

    /** Moves the last sync [minutes] into the past */
    private fun age(minutes: Long) {
        // Reflection is needed because the field is private; subtracting from it makes the last
        // sync look older.
        val field = DataSyncManager::class.java.getDeclaredField("lastSyncNanos").apply { isAccessible = true }
        field.setLong(manager, field.getLong(manager) - TimeUnit.MINUTES.toNanos(minutes))
    }

    @Test
    fun aFreshSyncIsNotRepeated() {
        assertFalse(manager.hasSynced())
        manager.syncAll().blockingAwait()
        manager.syncAll().blockingAwait()
        assertEquals(listOf(1, 1), listOf(a.syncs, b.syncs))
        assertTrue(manager.hasSynced() && manager.isFresh())
        age(29)
        assertTrue(manager.isFresh())
        // 29 plus 2 puts the sync 31 minutes back, past the 30-minute window.
        age(2)
        assertFalse(manager.isFresh())
        manager.syncAll().blockingAwait()
        assertEquals(2, a.syncs)
    }

    @Test
    fun pendingDataGoesStaleAfterThreeMinutes() {
        manager.syncAll().blockingAwait()
        age(4)
        assertTrue(manager.isFresh())
        b.pending = true
        assertFalse(manager.isFresh())
    }

    @Test
    fun aFailedSourceLeavesTheDataUnsyncedAndIsRetried() {
        b.fails = true
        manager.syncAll().test().assertError(IllegalStateException::class.java)
        // mergeDelayError lets the other source finish
        assertEquals(1, a.syncs)
        assertFalse(manager.hasSynced())
        b.fails = false
        manager.syncAll().blockingAwait()
        assertEquals(listOf(2, 2), listOf(a.syncs, b.syncs))
        assertTrue(manager.hasSynced())
    }
}
