/*
 * Welcome screen driven by the IntroScreen view model: a click on the login button opens login,
 * and the model's order-pending callback opens the first sign-up step.
 */
package com.gardabex.selfservice.intro

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.IntroScreenBinding
import com.gardabex.selfservice.login.start
import com.gardabex.selfservice.signup.startSignUpInitial
import com.gardabex.selfservice.util.extensions.applyEdgeToEdgeBars
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class WelcomeActivity : ViewModelActivity<IntroScreen, IntroScreenBinding>(), IntroScreen.Listener, Injects<AppModule> {

    private val analytics by required { analyticsLogger }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the fade animations for the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initViewModel(R.layout.welcome_activity, BR.viewModel, ::IntroScreen)
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
        super.onCreate(savedInstanceState)

        applyEdgeToEdgeBars()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, including each return to this screen.
        analytics.logEvent("view_welcome")
    }

    /**
     * Any id other than the login button is ignored.
     */
    override fun onViewClicked(viewId: Int) {
        when (viewId) {

            R.id.login_button -> start(this)

        }
    }

    override fun onOrderPending() {
        startSignUpInitial(this)
    }
}
