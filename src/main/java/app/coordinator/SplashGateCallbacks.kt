package app.coordinator

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** ActivityLifecycleCallbacks that redirect an annotated Activity to Splash when it is the first one started */
class SplashGateCallbacks : Application.ActivityLifecycleCallbacks {

    /** Counts how many started activities there are. When this value is zero and a new
     * activity starts, no other activity of the app is currently started. */
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Read before incrementing, so only the first activity started while no other is started
        // gets checked.
        val needsSplash = startedCount == 0
            && activity.javaClass.isAnnotationPresent(SplashRequired::class.java)

        if (needsSplash && !isSplashRequired()) {
            activity.startSplashAndFinish()
        }

        // Counted even after a redirect; the finished activity still reaches onActivityStopped,
        // which balances it.
        ++startedCount
    }

    override fun onActivityStopped(activity: Activity) { --startedCount }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
