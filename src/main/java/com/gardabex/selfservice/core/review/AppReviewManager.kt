/*
 * Requests an in-app review from the Play review API at most once per instance and shows it when a
 * caller asks. Construction bumps the stored launch count and, from the fifth launch on, passes
 * the last prompt time plus 182 days to isBeforeToday; if that is true, a ReviewInfo is requested
 * asynchronously. onReviewInfoRequested keeps the result or drops the manager on failure,
 * launchReviewFlow acts only once both are held, and onReviewFlowFinished records the prompt time
 * and clears both.
 */
package com.gardabex.selfservice.core.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.util.getSimpleClassName
import com.gardabex.selfservice.util.isBeforeToday
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import net.gouline.kapsule.Injects
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class AppReviewManager(appContext: Context, private val userPreferences: UserPreferences) : Injects<CombinedModule> {

    /**
     * Set only when a request was started; cleared when the request fails or after the flow
     * finishes.
     */
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    init {
        val newReviewManager = ReviewManagerFactory.create(appContext)
        var startRequesting = false
        val launchCount = userPreferences.appLaunchCount
        userPreferences.appLaunchCount = launchCount + 1
        val updatedLaunchCount = userPreferences.appLaunchCount
        // Example: a stored count of 4 becomes 5 here, so this launch is the first to check the
        // timestamp.
        if (updatedLaunchCount >= 5) {
            startRequesting = Instant
                    .ofEpochMilli(userPreferences.latestReviewPromptTimestamp)
                    .plus(Duration.ofDays(182))
                    .isBeforeToday()
        }
        Log.d(getSimpleClassName(), "Can start app-review: $startRequesting")
        if (startRequesting) {
            val reviewInfoRequest = newReviewManager.requestReviewFlow()
            reviewInfoRequest.addOnCompleteListener(this::onReviewInfoRequested)
            reviewManager = newReviewManager
        } else {
            userPreferences.appLaunchCount = updatedLaunchCount
        }
    }

    private fun isReadyToLaunch(): Boolean {
        return reviewManager != null && reviewInfo != null
    }

    private fun onReviewInfoRequested(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewInfo = task.result
        } else {
            reviewManager = null
            Log.e(getSimpleClassName(), "Failed requesting app review flow", task.exception)
        }
    }

    /**
     * Runs whether the flow succeeded or not, so the stored timestamp is updated either way and
     * later launchReviewFlow calls on this instance do nothing.
     */
    private fun onReviewFlowFinished(task: Task<Void>) {
        Log.d(getSimpleClassName(), "App review completed")
        userPreferences.latestReviewPromptTimestamp = System.currentTimeMillis()
        reviewManager = null
        reviewInfo = null
    }

    /**
     * Does nothing until the ReviewInfo has arrived, so calling it early shows nothing; the !!
     * rely on the check above.
     */
    fun launchReviewFlow(activity: Activity) {
        if (isReadyToLaunch()) {
            reviewManager!!.launchReviewFlow(activity, reviewInfo!!).addOnCompleteListener(this::onReviewFlowFinished)
        }
    }
}
