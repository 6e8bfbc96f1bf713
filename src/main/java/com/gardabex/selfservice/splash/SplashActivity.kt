/*
 * Shows the splash screen and turns the view model's outcome into navigation. Update, outage,
 * insecure-device and generic-error outcomes open blocked screens, and a safety check failure
 * opens the intro. Otherwise the user goes to login, main or welcome. Before any of those three, a
 * pending deep link is taken from the shared store: email verification links open their screen
 * directly, other links are put back for the next screen, and a missing link leads to the given
 * fallback. Analytics and the deep-link store come from the app module, which onCreate injects
 * before using them.
 */
package com.gardabex.selfservice.splash

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.data.PendingUri
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.SplashDataBinding
import com.gardabex.selfservice.intro.startIntro
import com.gardabex.selfservice.intro.startWelcome
import com.gardabex.selfservice.login.blocked.BlockedActivity.BlockedState
import com.gardabex.selfservice.login.blocked.start
import com.gardabex.selfservice.login.confirm.startConfirmInformation
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.signup.EmailVerificationFullscreenActivity
import com.gardabex.selfservice.util.extensions.applyEdgeToEdgeBars
import com.gardabex.selfservice.util.startActivityWithFade
import com.gardabex.selfservice.verification.model.DeepLinkType
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class SplashActivity : ViewModelActivity<SplashViewModel, SplashDataBinding>(), SplashViewModel.SplashView, Injects<AppModule> {

  private val analytics: AnalyticsLogger by required { analyticsLogger }
  private val deepLinkManager: PendingUri by required { repository }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The view model is set up and the module injected before super.onCreate runs.
    initViewModel(R.layout.splash_activity, BR.viewModel) { SplashViewModel() }

    // Look up the registered app module and inject it into this component
    val moduleType = AppModule::class
    val module = ModuleRegistry.modules[moduleType]
    if (module !is AppModule) {
      throw ModuleNotFoundException("Module of type ${moduleType.java.simpleName} not found")
    }
    inject(module)

    val extras = this.intent.extras
    if (null != extras) {
      // A launch that carries this extra is logged as opening a notification; other launches log
      // nothing here.
      val messageId = extras.get("google.message_id")
      if (null != messageId) {
        analytics.logEvent("notification_open")
      }
    }
    applyEdgeToEdgeBars()
    super.onCreate(savedInstanceState)
  }

  override fun onStart() {
    super.onStart()
    analytics.logEvent("view_splash")
  }

  override fun showUpdateRequired(title: String?, message: String?) {
    start(this, BlockedState.UPDATE_REQUIRED, title, message)
  }

  override fun showAppUnavailable(title: String?, message: String?, details: String?) {
    start(this, BlockedState.UNAVAILABLE, title, message, details)
  }

  override fun showDeviceUnsecure() {
    start(this, BlockedState.SECURITY_WARNING)
  }

  override fun showSafetyNetFailure() {
    startIntro(this)
  }

  override fun showGenericError() {
    start(this, BlockedState.OUT_OF_ORDER)
  }

  private fun handleDeepLink(onHandled: (() -> Unit)?, onFallback: () -> Unit) {
    val uri = deepLinkManager.takePendingUri()
    // The taken URI, or null, is stored back, so taking it does not use it up when this screen
    // cannot route it.
    if (null == uri || uri.pathSegments.isEmpty()) {
      deepLinkManager.setPendingUri(uri)
      onFallback()
      return
    }

    val path = uri.pathSegments[0]
    when (path) {
      "update-email" -> {
        val token = uri.getQueryParameter("token") ?: return
        openEmailVerification(token, DeepLinkType.CHANGE)
      }
      "signup" -> {
        val token = uri.getQueryParameter("token") ?: return
        openEmailVerification(token, DeepLinkType.SIGN_UP)
      }
      else -> {
        deepLinkManager.setPendingUri(uri)
        // invoke returns Unit, which is never null, so onFallback runs only when no onHandled
        // callback was passed.
        onHandled?.invoke() ?: onFallback()
      }
    }
  }

  private fun openEmailVerification(token: String, type: DeepLinkType) {
    startActivityWithFade(EmailVerificationFullscreenActivity.createDeepLinkIntent(this, token, type))
  }

  override fun navigateToLogin() {
    // Login is the only route with an onHandled callback: a pending link that is not an email link
    // sends the user to main instead of to confirm information.
    handleDeepLink({ launchMainActivity(this) }) { startConfirmInformation() }
  }

  override fun navigateToMain() {
    handleDeepLink(null) { launchMainActivity(this) }
  }

  override fun navigateToWelcome() {
    handleDeepLink(null) { startWelcome(this) }
  }
}
