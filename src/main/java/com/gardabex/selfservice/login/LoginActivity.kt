/*
 * Hosts the email login screen: it builds LoginViewModel with the login layout, injects AppModule
 * to get the analytics logger, and implements LoginViewModel.Callbacks so each navigation request
 * from the view model becomes an activity launch or a back press here. Analytics is only read in
 * onStart, which runs after injection in onCreate.
 */
package com.gardabex.selfservice.login

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.LoginBinding
import com.gardabex.selfservice.login.alternative.start as startAlternativeLogin
import com.gardabex.selfservice.login.blocked.BlockedActivity
import com.gardabex.selfservice.login.blocked.start as startBlocked
import com.gardabex.selfservice.login.confirm.startConfirmInformation
import com.gardabex.selfservice.login.forgotten.password.startForgottenPassword
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.hideKeyboard
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class LoginActivity : ViewModelActivity<LoginViewModel, LoginBinding>(), LoginViewModel.Callbacks, Injects<AppModule> {

    /**
     * analytics reads through this delegate, and the inject call in onCreate supplies its value.
     */
    private val analyticsDelegate = required { analyticsLogger }
    private val analytics by analyticsDelegate

    //region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(R.layout.login_activity, BR.viewModel) { LoginViewModel() }
        // The cast fails if the registry lookup yields no AppModule; injecting here means
        // analytics is set before onStart reads it.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
        super.onCreate(savedInstanceState)

        applyTransparentBars()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen logs the view again.
        analytics.logEvent("view_login_with_email")
    }

    //endregion

    override fun openMain() {
        launchMainActivity(this)
    }

    //region Callbacks

    override fun openAlternativeLogin() {
        startAlternativeLogin(this)
    }

    override fun showBlockedScreen() {
        startBlocked(this, BlockedActivity.BlockedState.BLOCKED)
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun openForgottenPassword(username: String) {
        startForgottenPassword(this, username)
        // Zero for both animations turns off the transition for the forgotten-password launch
        // only.
        overridePendingTransition(0, 0)
    }

    override fun openConfirm() {
        startConfirmInformation()
    }

    override fun openHelp() {
        hideKeyboard()
    }

    //endregion
}
