package com.gardabex.selfservice.core.review

import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.main.MainActivity
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/** Each start of the App counts a launch; the Play review flow is asked for from 5 launches and 182 days. */
class AppReviewTest : AppTest() {
    private val prefs get() = appModule.preferenceManager

    /** How often the Play review library was asked for the review flow (it logs each request). */
    private fun requests() = ShadowLog.getLogsForTag("PlayCore").count { "requestInAppReview" in it.msg }

    @Test
    fun theFlowIsRequestedOnlyWhenTheLaunchCountAndTheDateAllowIt() {
        app
        assertEquals(1, prefs.appLaunchCount)
        prefs.appLaunchCount = 3
        restartProcess()
        assertEquals(4, prefs.appLaunchCount)
        assertEquals(0, requests())

        restartProcess()
        assertEquals(1, requests())

        prefs.latestReviewPromptTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(100)
        restartProcess()
        assertEquals(1, requests())

        prefs.latestReviewPromptTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(183)
        restartProcess()
        assertEquals(2, requests())
    }

    @Test
    fun theMainScreenLaunchesTheFlowOnceItIsReady() {
        val token = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1")) }
        app.also { authManager.saveToken(token) }
        restartProcess()
        authManager.setFirstLaunch(false)
        // Play's own fake stands in for the Play Store app, which answers the real request here.
        val fake = FakeReviewManager(app)
        appModule.reviewManager.set("reviewManager", fake)
        appModule.reviewManager.set("reviewInfo", fake.requestReviewFlow().result)

        launch()
        runUntilScreen(MainActivity::class.java)
        assertTrue(runUntil { prefs.latestReviewPromptTimestamp > 0 })
    }

    private fun Any.set(field: String, value: Any) =
        javaClass.getDeclaredField(field).also { it.isAccessible = true }.set(this, value)
}
