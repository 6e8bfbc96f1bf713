/*
 * Checks that Main will not run without freshly synced data and instead restarts the task at the
 * splash. Each test builds a signed-in account on the backend, stores its token and restarts the
 * process. It then starts MainActivity straight from an intent, skipping the splash. The second
 * test syncs first and confirms that Main stays. It then ages the sync time by reflection, so the
 * same start is judged stale.
 */
package com.gardabex.selfservice.main

import android.content.Intent
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.core.data.DataSyncManager
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** A screen started without loaded data (as after the process died) sends the user back to the splash. */
class SplashGateTest : AppTest() {
    /**
     * Reads the data manager from the registry after the restart, so callers sync or age the
     * instance that the new screens will use.
     */
    private fun restoredSession(): DataSyncManager {
        val token = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1") { gardaBex("3086010000000001") }) }
        app.also { authManager.saveToken(token) }
        restartProcess()
        return (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).dataManager
    }

    private fun startMainDirectly() = launch(Intent(app, MainActivity::class.java))

    private fun assertSentToSplash(screen: android.app.Activity) {
        assertTrue(screen.isFinishing)
        // The gate must both finish the screen and start the splash with FLAG_ACTIVITY_CLEAR_TASK,
        // so no stale screen stays beneath it.
        val next = nextStartedIntent()!!
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun mainWithoutSyncedDataReturnsToTheSplash() {
        restoredSession()
        assertSentToSplash(startMainDirectly())
    }

    @Test
    fun staleDataSendsTheFirstScreenStartedBackToTheSplash() {
        val data = restoredSession()
        data.syncAll().subscribe()
        runUntil { data.hasSynced() }
        // fresh data: main stays
        assertFalse(startMainDirectly().isFinishing)
        // Tears down the kept Main before the second start, so the next screen is again the first
        // one started.
        screens.removeLast().pause().stop().destroy()
        // 31 minutes later the gate sends it back
        DataSyncManager::class.java.getDeclaredField("lastSyncNanos").apply { isAccessible = true }
            .let { it.setLong(data, it.getLong(data) - TimeUnit.MINUTES.toNanos(31)) }
        assertSentToSplash(startMainDirectly())
    }
}
