/*
 * Decides, from the registered combined module's data manager, whether an Activity may run or must
 * go to SplashActivity; SplashGateCallbacks calls isSplashRequired and startSplashAndFinish from
 * onActivityStarted.
 */
package app.coordinator

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.splash.SplashActivity

private fun isLocationRepositoryEnabled(): Boolean {
    // Returns false while the module is unregistered, so the cast below only runs on a registered
    // entry.
    if (!ModuleRegistry.isRegistered(CombinedModule::class)) return false

    val combined = ModuleRegistry.modules[CombinedModule::class] as CombinedModule

    return combined.dataManager.hasSynced()
}

private fun isLocationRepositoryReady(): Boolean {
    if (!ModuleRegistry.isRegistered(CombinedModule::class)) return false

    val combined = ModuleRegistry.modules[CombinedModule::class] as CombinedModule

    return combined.dataManager.isFresh()
}

fun isSplashRequired(): Boolean = isLocationRepositoryReady()

/** Redirect to SplashActivity and finish current Activity */
fun <T : Activity> T.startSplashAndFinish() {
    Intent(this, SplashActivity::class.java).apply {
        // CLEAR_TASK with NEW_TASK empties the current task, so Splash becomes its only Activity
        // and back cannot return here.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }.also {
        startActivity(it)
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0)
        finish()
    }
}

/** Run a Lambda expression if the location repository is enabled, else redirects to Splash. */
fun <T : Activity> T.runOrRedirect(block: T.() -> Unit) {
    if (isLocationRepositoryEnabled()) {
        this.block()
    } else {
        startSplashAndFinish()
    }
}
