/*
 * Routes view-model navigation requests to a NavController from a per-handler provider, with
 * providers and queued requests held in file-level maps keyed by handler. An active handler
 * navigates at once; otherwise navigate stores one pending request, replacing any earlier one,
 * which activateNavigationState performs on activation. Back and up use marker directions mapped
 * to popBackStack and navigateUp. clearNavigationState drops both map entries.
 */
package app.mvvm

import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.mvvm.ActivatableOwner.ActivationState

interface NavigationHandler : BaseViewModel {

    fun setNavControllerProvider(navControllerProvider: (() -> NavController)?) {
        if (Looper.myLooper() != Looper.getMainLooper())
            error("Nav provider update must be performed on the Main thread")
        // A null provider removes the entry, so later performed navigation fails until a new one
        // is set.
        when (navControllerProvider) {
            null -> navControllerProviders.remove(this)
            else -> navControllerProviders[this] = navControllerProvider
        }
    }

    fun navigate(
        directions: NavDirections,
        navOptions: NavOptions? = null,
        skipIfCurrent: Boolean = false
    ) {
        if (Looper.myLooper() != Looper.getMainLooper())
            error("Navigation must be performed on the Main thread")

        if (activationState == ActivationState.CLEARED)
            error("Attempting to navigate while the ViewModel is cleared")

        // skipIfCurrent only takes effect in performNavigation's else branch, which the back and
        // up markers never reach, so combining them is an error.
        if (skipIfCurrent && (directions == UpNavigationDirections || directions == BackNavigationDirections))
            error("Unable to skip if current with up or back navigation directions")

        // Performing now drops any queued request, so it can't also run later on activation.
        if (activationState == ActivationState.ACTIVE) {
            pendingNavigation = null
            performNavigation(navControllerProvider(), directions, navOptions, skipIfCurrent)
        } else {
            // Inactive but not cleared: only the latest request is kept, e.g. two calls while
            // inactive leave just the second to run.
            Log.d("CoreKit", "Queuing navigation to: $directions")
            pendingNavigation = PendingNavigationDirections(directions, navOptions, skipIfCurrent)
        }

    }

    fun navigateBack() {
        navigate(BackNavigationDirections)
    }

    fun navigateUp() {
        navigate(UpNavigationDirections)
    }
}

private val navControllerProviders = mutableMapOf<NavigationHandler, () -> NavController>()

/**
 * Navigations requested while the handler isn't active, performed once it has been activated
 */
private val pendingNavigations = mutableMapOf<NavigationHandler, PendingNavigationDirections?>()

internal fun NavigationHandler.activateNavigationState() {
    // The pending entry is removed before navigating, so a queued request is performed at most
    // once, even if navigation throws.
    pendingNavigation?.let {
        pendingNavigation = null
        performNavigation(navControllerProvider(), it.directions, it.navOptions, it.skipIfCurrent)
    }
}

internal fun NavigationHandler.clearNavigationState() {
    navControllerProviders.remove(this)
    pendingNavigations.remove(this)
}

/**
 * Throws if no provider was set; the provider is invoked on each performed navigation rather than
 * cached.
 */
internal val NavigationHandler.navControllerProvider: () -> NavController
    get() = navControllerProviders[this] ?: error("Nav controller provider not initialized")

private var NavigationHandler.pendingNavigation: PendingNavigationDirections?
    get() = pendingNavigations.getOrElse(this) { null }
    set(value) {
        // Setting null removes the map entry instead of storing null.
        if (value != null) pendingNavigations[this] = value
        else pendingNavigations.remove(this)
    }

private fun performNavigation(
    controller: NavController,
    directions: NavDirections,
    navOptions: NavOptions?,
    skipIfCurrent: Boolean
) {
    // The markers are matched here, before the else branch, which is the only place directions.actionId
    // is read.
    when (directions) {
        BackNavigationDirections -> {
            controller.popBackStack()
        }
        UpNavigationDirections -> {
            controller.navigateUp()
        }
        else -> {
            // Null if the current destination lacks this action; then, with a current destination
            // present, the ids differ and navigation proceeds. Example: destination 5 with an
            // action targeting 5 matches.
            val currentDestinationId = controller.currentDestination
                ?.getAction(directions.actionId)
                ?.destinationId
            // If controller.currentDestination is null, both sides are null and count as a match. With
            // skipIfCurrent a match returns without navigating; otherwise it is only logged.
            if (currentDestinationId == controller.currentDestination?.id) {
                if (skipIfCurrent) {
                    Log.w(
                        "CoreKit",
                        "Skipping navigation as it matches current destination: ${controller.currentDestination}"
                    )
                    return
                }
                Log.w("CoreKit", "Detected navigation to current destination: ${controller.currentDestination}")
            }
            controller.navigate(directions, navOptions)
        }
    }
}

private data class PendingNavigationDirections(
    val directions: NavDirections,
    val navOptions: NavOptions?,
    val skipIfCurrent: Boolean
)

/**
 * Fake [NavDirections] class to hook into the navigation event system
 */
private object BackNavigationDirections : NavDirections {
    /**
     * Throws if read; performNavigation matches these markers before reading either property, so
     * they reach popBackStack or navigateUp instead of NavController.navigate.
     */
    override val arguments: Bundle get() {
        throw UnsupportedOperationException("Back Stack directions shouldn't reach Navigator")
    }

    override val actionId: Int get() {
        throw UnsupportedOperationException("Back Stack directions shouldn't reach Navigator")
    }
}

/**
 * Fake [NavDirections] class to hook into the navigation event system
 */
private object UpNavigationDirections : NavDirections {
    override val arguments: Bundle get() {
        throw UnsupportedOperationException("Back Stack directions shouldn't reach Navigator")
    }

    override val actionId: Int get() {
        throw UnsupportedOperationException("Back Stack directions shouldn't reach Navigator")
    }
}
