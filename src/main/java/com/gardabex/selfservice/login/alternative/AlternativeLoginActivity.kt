/*
 * Hosts the ID login screen, pairing AlternativeLoginViewModel with its layout and carrying out
 * that view model's Callbacks as activity launches, a store link or back navigation. AppModule is
 * injected in onCreate so the analytics logger is ready by onStart, which logs a view event on
 * each start.
 */
package com.gardabex.selfservice.login.alternative

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.AlternativeLoginBinding
import com.gardabex.selfservice.login.blocked.BlockedActivity
import com.gardabex.selfservice.login.blocked.start as startBlocked
import com.gardabex.selfservice.login.confirm.startConfirmInformation
import com.gardabex.selfservice.login.forgotten.password.startForgottenPassword
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.hideKeyboard
import com.gardabex.selfservice.util.extensions.handleIntent
import com.gardabex.selfservice.util.extensions.toViewIntent
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class AlternativeLoginActivity : ViewModelActivity<AlternativeLoginViewModel, AlternativeLoginBinding>(), AlternativeLoginViewModel.Callbacks, Injects<AppModule> {

    private val analyticsDelegate = required { analyticsLogger }
    private val analytics by analyticsDelegate

    //region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(R.layout.alternative_login_activity, BR.viewModel) { AlternativeLoginViewModel() }
        // Same registry lookup as the email screen; the cast fails if no AppModule is found.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
        super.onCreate(savedInstanceState)

        applyTransparentBars()
    }

    override fun onStart() {
        super.onStart()
        analytics.logEvent("view_login_with_id")
    }

    //endregion

    //region Callbacks

    override fun openPlayStoreLink() {
        val playStoreUrl = getString(R.string.play_store_oresundsbron_url)
        // The URL comes from a string resource and is wrapped in a view intent, which handleIntent
        // then starts.
        handleIntent(playStoreUrl.toViewIntent())
    }

    override fun showBlockedScreen() {
        startBlocked(this, BlockedActivity.BlockedState.BLOCKED)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super so the back navigation fades the previous screen in while this one
        // slides out to the right.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
    }

    override fun goBack() {
        // Routed through onBackPressed so the toolbar back button gets the same animation as the
        // system back key.
        onBackPressed()
    }

    override fun openForgottenPassword(username: String) {
        // Unlike the email screen, no transition override follows this launch.
        startForgottenPassword(this, username)
    }

    override fun openMain() {
        launchMainActivity(this)
    }

    override fun openConfirm() {
        startConfirmInformation()
    }

    override fun openHelp() {
        hideKeyboard()
    }

    //endregion
}
