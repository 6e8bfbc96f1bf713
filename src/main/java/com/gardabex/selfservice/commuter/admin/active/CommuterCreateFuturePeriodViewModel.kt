/*
 * View model for creating a future commuter period in the admin flow. On construction it injects
 * its dependencies from the CombinedModule held in ModuleRegistry. It keeps the auto-renew flag in
 * a local field, and on Next it passes the current period to commuterManager and navigates back.
 */
package com.gardabex.selfservice.commuter.admin.active

import com.gardabex.selfservice.commuter.common.CommuterViewModel
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import net.gouline.kapsule.inject
import app.mvvm.NavigationHandler

class CommuterCreateFuturePeriodViewModel : CommuterViewModel(), NavigationHandler {

    /**
     * If the registry has no CombinedModule, construction fails with ModuleNotFoundException
     * before any injected field can be used.
     */
    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    private var submitting = false
    override fun isAutoRenew() = submitting

    override fun isSignUp() = false

    override fun setAutoRenew(value: Boolean) {
        this.submitting = value
    }

    fun onNextClick() {
        // When periodSubject holds no value, the method returns early, so nothing is emitted and
        // the screen does not navigate back.
        val period = periodSubject.value ?: return

        commuterManager.emitPeriod(period)

        navigateBack()
    }
}
