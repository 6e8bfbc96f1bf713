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
import com.gardabex.selfservice.login.confirm.start as startConfirm
import com.gardabex.selfservice.login.forgotten.password.start as startForgottenPassword
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.hideKeyboard
import injection.Injectable
import injection.inject
import injection.required
import viewmodel.ViewModelActivity

/**
 * Email login screen. LoginViewModel drives it through the Callbacks overrides below.
 */
class LoginActivity : ViewModelActivity<LoginViewModel, LoginBinding>(), LoginViewModel.Callbacks, Injectable<AppModule> {

    private val analyticsDelegate = required { getAnalyticsLogger() }
    private val analytics by analyticsDelegate

    //region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model and injection are set up before super.onCreate, so the analytics delegate
        // is resolved before onStart first reads it.
        initViewModel(R.layout.login_activity, BR.viewModel) { LoginViewModel() }
        inject(ModuleRegistry.getModule<AppModule>())
        super.onCreate(savedInstanceState)

        applyTransparentBars()
    }

    override fun onStart() {
        super.onStart()
        // This is logged on every onStart, so returning to the screen counts as another view.
        analytics.logEvent("view_login_with_email")
    }

    //endregion

    override fun openMain() {
        launchMainActivity()
    }

    //region Callbacks

    override fun openAlternativeLogin() {
        startAlternativeLogin(this)
    }

    override fun showBlockedScreen() {
        startBlocked(BlockedActivity.BlockedState.BLOCKED)
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun openForgottenPassword(username: String) {
        startForgottenPassword(username)
        // Zero for both animations suppresses the transition into the forgotten-password screen.
        overridePendingTransition(0, 0)
    }

    override fun openConfirm() {
        startConfirm()
    }

    override fun openHelp() {
        // Help here only dismisses the soft keyboard.
        hideKeyboard()
    }

    //endregion
}
