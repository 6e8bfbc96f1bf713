/*
 * Backs the intro screen. At construction it injects an analytics logger from the registered
 * CombinedModule and logs a view event. It exposes callbacks that either log and navigate to the
 * vehicle step or navigate back. gardabexNumber must be assigned before the start callback runs.
 */
package com.gardabex.selfservice.commuter.signup.intro

import androidx.lifecycle.ViewModel
import app.mvvm.ActivatableOwner
import app.mvvm.NavigationHandler
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class CommuterIntroViewModel : ViewModel(), NavigationHandler, ActivatableOwner, Injects<CombinedModule> {
    private val analytics by required(CombinedModule::analyticsLogger)
    lateinit var gardabexNumber: String

    init {
        // The module has to be attached before any injected delegate is read
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // A missing registry entry, or one of another type, makes construction fail here rather
        // than at a later read of analytics.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
        // This runs once per view model instance, so a recreated fragment that reuses the instance
        // logs no second view event.
        analytics.logEvent("view_gardabex_commuter_signup_intro")
    }

    /**
     * These are bound references to this instance's private handlers, which the screen can call
     * without seeing them.
     */
    val callbacks = Callbacks(
        onStartClick = ::onStartClick,
        onBackClick = ::onBackClick
    )

    private fun onStartClick() {
        analytics.logEvent("gardabex_commuter_signup_intro")
        // Throws if the fragment has not yet assigned gardabexNumber.
        navigate(
            CommuterIntroFragmentDirections
                .actionCommuterIntroFragmentToCommuterVehicleFragment(gardabexNumber)
        )
    }

    private fun onBackClick() {
        navigateBack()
    }

    class Callbacks(val onStartClick: () -> Unit, val onBackClick: () -> Unit)
}
