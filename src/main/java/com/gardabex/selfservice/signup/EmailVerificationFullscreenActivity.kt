/*
 * Shows the email verification screen in one of two modes: after a verification mail was sent
 * (createSignUpEmailIntent) or when a deep link token arrives (createDeepLinkIntent). onCreate
 * copies the extras into the EmailVerificationPresenter and hands a token id to it only when one
 * is present. The presenter then drives navigation through the Navigator callbacks: a verified
 * SIGN_UP token leads to SignUpFinishActivity, a CHANGE token goes back to the presenter, and the
 * other callbacks reach login, the splash screen or support. Leaving by back goes to the main
 * screen when a logged-in CombinedModule is registered, or else to a cleared welcome task.
 */
package com.gardabex.selfservice.signup

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.SignupBinding
import com.gardabex.selfservice.intro.WelcomeActivity
import com.gardabex.selfservice.intro.startWelcomeClearingTask
import com.gardabex.selfservice.login.LoginActivity
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.splash.SplashActivity
import com.gardabex.selfservice.util.extensions.KeyboardExtensions
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.toViewIntent
import com.gardabex.selfservice.util.startActivityWithFade
import com.gardabex.selfservice.verification.model.DeepLinkType
import com.gardabex.selfservice.verification.model.EmailVerificationDesignType
import viewmodel.ViewModelActivity

/**
 * Activity allowing user to verify e-mail address.
 *
 * Email is verified either via an e-mail being sent to user, or
 * via a deep link.
 *
 * Part of the sign up flow.
 */
class EmailVerificationFullscreenActivity : ViewModelActivity<EmailVerificationPresenter, SignupBinding>(),
    EmailVerificationPresenter.Navigator {

    companion object {

        /**
         * Creates intent for deep link verification.
         */
        fun createDeepLinkIntent(parent: Activity, tokenId: String, deepLinkType: DeepLinkType) =
            Intent(parent, EmailVerificationFullscreenActivity::class.java).apply {
                putExtra(
                    "token_id",
                    tokenId
                )
                putExtra(
                    "deep_link_type",
                    deepLinkType.name
                )
            }

        /**
         * Creates intent for opening activity after e-mail was sent to user.
         */
        fun createSignUpEmailIntent(parent: Activity, userEmail: String, deepLinkType: DeepLinkType) =
            Intent(parent, EmailVerificationFullscreenActivity::class.java).apply {
                putExtra(
                    "sign_up_user_email",
                    userEmail
                )
                putExtra(
                    "deep_link_type",
                    deepLinkType.name
                )
                // Only this factory sets the flag, and onCreate turns it into the EMAIL_SENT
                // design, so that design is forced only for the sent-email mode.
                putExtra(
                    "error_type",
                    true
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(
            R.layout.email_verification_fullscreen_message,
            BR.viewModel,
        ) { EmailVerificationPresenter() }
        super.onCreate(savedInstanceState)

        this.applyTransparentBars()
        // Each extra is read on its own: the deep link intent leaves userEmail null and errorMode
        // false, the sign-up intent leaves tokenId null.
        val userEmail = intent.getStringExtra("sign_up_user_email")
        val tokenId = intent.getStringExtra("token_id")
        val deepLinkTypeName = intent.getStringExtra("deep_link_type")
        val errorMode = intent.getBooleanExtra("error_type", false)

        viewModel.userEmail = userEmail
        // A missing or unknown type name falls back to SIGN_UP.
        viewModel.deepLinkType =
            DeepLinkType.values().find { it.name == deepLinkTypeName }
                ?: DeepLinkType.SIGN_UP
        // Without the flag, designType keeps the presenter's own value.
        if (errorMode) {
            viewModel.designType = EmailVerificationDesignType.EMAIL_SENT
        }
        // Only deep link intents carry a token, so nothing is passed to the presenter for the
        // sent-email mode.
        tokenId?.let(viewModel::fetchTokenStatusIfOnline)
    }

    /**
     * True only if a CombinedModule is registered and its notifier reports a logged-in user; an
     * unregistered module gives false, while a registered entry of another type throws
     * ModuleNotFoundException out of onBackPressed.
     */
    private fun hasEnabledBizzModule(): Boolean {
        if (ModuleRegistry.isRegistered(CombinedModule::class)) {
            val moduleClass = CombinedModule::class
            val module = ModuleRegistry.modules[moduleClass]
            // A registered module of another type is treated as missing
            if (module !is CombinedModule) {
                throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
            }
            if (module.notifier.isLoggedIn()) {
                return true
            }
        }
        return false
    }

    private fun startSignUpFinish(tokenId: String) {
        startActivityWithFade(
            SignUpFinishActivity.createIntent(
                activity = this,
                tokenId = tokenId
            )
        )
        // Finishing after the fade keeps this screen off the back stack, so back from
        // SignUpFinishActivity does not return here.
        finishAfterTransition()
    }

    override fun navigateToLogin() {
        val transitionBundle = ActivityOptions.makeCustomAnimation(
            this,
            R.anim.fade_in,
            R.anim.fade_out
        ).toBundle()

        // Welcome and Login are started as a stack, so back from Login lands on Welcome; the
        // bundle applies the fade to the start.
        startActivities(
            arrayOf(
                Intent(this, WelcomeActivity::class.java),
                Intent(this, LoginActivity::class.java)
            ),
            transitionBundle
        )
        finishAfterTransition()
    }

    override fun onTokenVerified(deepLinkType: DeepLinkType, tokenId: String) {
        when (deepLinkType) {
            DeepLinkType.SIGN_UP -> startSignUpFinish(tokenId)
            // CHANGE tokens go back to the presenter's email change step instead of navigating;
            // any other type is ignored.
            DeepLinkType.CHANGE -> viewModel.verifyEmailChange(tokenId)
            else -> {}
        }
    }

    override fun navigateToStart() {
        // The splash screen is started without clearing the task; only this activity is finished.
        startActivity(Intent(this, SplashActivity::class.java))
        finishAfterTransition()
    }

    override fun close() {
        // Closing takes the same exit path as the system back button.
        onBackPressed()
    }

    override fun openSupport() {
        KeyboardExtensions.openIntent(
            this,
            this.getString(R.string.contact_support_url).toViewIntent()
        )
    }

    override fun onBackPressed() {
        // super.onBackPressed handles the default back first; the destination is then started and
        // finish is called once more, so this screen never stays.
        super.onBackPressed()
        if (hasEnabledBizzModule()) {
            launchMainActivity(this)
        } else {
            startWelcomeClearingTask(this)
        }
        finish()
    }
}
