/*
 * Drives the app's MessagingService with hand-built FCM intents and checks where a message lands.
 * While the process reports foreground importance, a message with a body goes to the router's
 * snackbar stream; otherwise a tray notification that opens the splash screen is posted. The tests
 * also follow the unique "update-notification-work" job, which posts the push token to the test
 * backend's devices endpoint. They cover its success, its retry after a failed POST, its
 * cancellation at logout, and a new token arriving before and after login.
 */
package com.gardabex.selfservice.core.notifications

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.splash.SplashActivity
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A push message shown as a snackbar, and the push token registered through WorkManager. */
class PushNotificationTest : AppTest() {
    private val work = "update-notification-work"

    private fun logIn() {
        backend.seed { account("12345678", "a@example.com", "secret1") }
        // Read only for its getter's side effect, before authManager is used.
        app
        assertNull(authManager.login("12345678", "secret1").blockingGet())
    }

    /**
     * Takes the last entry of the unique work, or null when nothing was ever enqueued under that
     * name.
     */
    private fun workInfo(): WorkInfo? = WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get().lastOrNull()

    private fun devices() = backend.state.account("12345678")!!.devices.map { it.token }

    private val token get() = FirebaseInstanceId.getInstance().instanceId.result.token

    /** What the system reports of this app's process, which FCM reads to choose a snackbar or the tray. */
    private fun inForeground(foreground: Boolean) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName)).apply {
            importance = if (foreground) IMPORTANCE_FOREGROUND else IMPORTANCE_CACHED
        }))

    /**
     * Delivers an FCM message intent to the app's MessagingService, as Google Play services does
     * (gcm.n.e marks a notification message).
     */
    private fun deliver(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            // Each delivery gets its own message id from System.nanoTime, so no two calls share
            // one.
            putExtra("google.message_id", "m${System.nanoTime()}")
            // Only messages carrying a gcm.notification key are marked as notification messages;
            // pure data messages such as offerId stay unmarked.
            if (extras.any { it.first.startsWith("gcm.notification.") }) putExtra("gcm.n.e", "1")
            extras.forEach { (key, value) -> putExtra(key, value) }
        }
        // handleIntent is called directly on the built service, so no broadcast or service start
        // is involved.
        Robolectric.buildService(MessagingService::class.java, intent).create().get().handleIntent(intent)
    }

    @Test
    fun aMessageWhileAScreenIsShownAppearsInTheSnackbar() {
        val sessionToken = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1")) }
        app.also { authManager.saveToken(sessionToken) }
        restartProcess()
        authManager.setFirstLaunch(false)
        launch()
        runUntilScreen(MainActivity::class.java)

        inForeground(true)
        deliver("gcm.notification.title" to "GardaBex", "gcm.notification.body" to "Your card expires this month")
        assertTrue(runUntil { "Your card expires this month" in visibleTexts() })
    }

    @Test
    fun inTheForegroundOnlyABodyIsShownAndInTheBackgroundTheTrayNotificationOpensTheSplash() {
        app
        val messages = appModule.router.messages.test()
        inForeground(true)
        deliver("gcm.notification.title" to "Only a title", "gcm.notification.body" to " ")
        deliver("offerId" to "o1")
        deliver("gcm.notification.body" to "Hello")
        // Of the three foreground deliveries, only the one with a non-blank body becomes a
        // snackbar: a title with a blank body and a data-only message yield none.
        messages.assertValues(SnackBarMessage("Hello", R.drawable.ic_push_message_snackbar_icon, showCloseButton = true))

        inForeground(false)
        deliver("gcm.notification.body" to "Away")
        // Still one value, so the background message added nothing to the snackbar stream.
        messages.assertValueCount(1)
        val tray = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Away", tray.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(SplashActivity::class.java.name, shadowOf(tray.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun afterLoginTheWorkerPostsTheTokenOnce() {
        logIn()
        assertTrue(runUntil { workInfo()?.state == WorkInfo.State.SUCCEEDED })
        assertEquals(listOf(token), devices())
        assertEquals(1, backend.requestLog.count { it == "POST devices" })
    }

    @Test
    fun aFailedRegistrationIsRetriedAndLogoutCancelsTheRetry() {
        backend.failNext("devices", "POST")
        logIn()
        // After the forced failure the job is back in ENQUEUED with one finished attempt, waiting
        // out its retry delay.
        assertTrue(runUntil { workInfo()?.state == WorkInfo.State.ENQUEUED && workInfo()?.runAttemptCount == 1 })
        // Marks that delay as met so the retry runs without the test waiting for real time.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(workInfo()!!.id)
        assertTrue(runUntil { workInfo()?.state == WorkInfo.State.SUCCEEDED })
        assertEquals(listOf(token), devices())

        backend.failNext("devices", "POST")
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("new")
        assertTrue(runUntil { workInfo()?.state == WorkInfo.State.ENQUEUED && workInfo()?.runAttemptCount == 1 })
        authManager.logout().blockingGet()
        // Logout cancels the pending retry before it can run again.
        assertEquals(WorkInfo.State.CANCELLED, workInfo()!!.state)
        // Gives any post that escaped cancellation time to happen, so it would show in the count
        // below.
        runFor(Duration.ofSeconds(1))
        // the failed post, its retry and the failed post after the new token; none after logout
        assertEquals(3, backend.requestLog.count { it == "POST devices" })
    }

    @Test
    fun aNewTokenIsRegisteredOnlyForALoggedInUser() {
        app
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("new")
        // No job exists, because the token change came while logged out.
        assertNull(workInfo())
        logIn()
        assertTrue(runUntil { workInfo()?.state == WorkInfo.State.SUCCEEDED })
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("new")
        // The second POST comes from the new token's job; the device list still holds just the
        // instance-id token.
        assertTrue(runUntil { backend.requestLog.count { it == "POST devices" } == 2 })
        assertEquals(listOf(token), devices())
    }
}
