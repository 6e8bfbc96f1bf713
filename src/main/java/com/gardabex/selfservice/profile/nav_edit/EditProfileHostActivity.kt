/*
 * Hosts the profile edit screens: on creation it looks up the registered AppModule and injects it
 * so the analytics delegate can resolve, then sets up its view model and layout before the
 * platform onCreate runs. After that it applies transparent bars and logs a view event. A missing
 * module throws ModuleNotFoundException, so the screen cannot open without it.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.EditProfileHostActivityBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class EditProfileHostActivity : ViewModelActivity<ConfirmEmailReminderViewModel, EditProfileHostActivityBinding>(),
    Injects<AppModule> {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The module has to be registered before this screen is opened
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
        initViewModel(R.layout.edit_profile_host_activiy, BR.viewModel) { ConfirmEmailReminderViewModel() }
        super.onCreate(savedInstanceState)
        applyTransparentBars()

        // Reading analytics here depends on inject(module) above, because the delegate resolves
        // from the injected module.
        analytics.logEvent("view_edit_profile")
    }

    private val analytics: AnalyticsLogger by required { analyticsLogger }
}
