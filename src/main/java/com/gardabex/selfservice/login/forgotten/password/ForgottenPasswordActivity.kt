/*
 * Shows the forgotten-password screen, prefilled with a username passed in the intent. The
 * activity builds its ForgottenPasswordViewModel, injects AppModule for analytics, and acts as the
 * navigator. When a reset is sent, it opens the link-sent screen with the result and closes
 * itself. Going back leaves with a slide-down animation.
 */
package com.gardabex.selfservice.login.forgotten.password

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ForgottenPasswordBinding
import com.gardabex.selfservice.util.extensions.KeyboardExtensions
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.ws.model.ForgotPassword
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class ForgottenPasswordActivity : ViewModelActivity<ForgottenPasswordViewModel, ForgottenPasswordBinding>(),
		Injects<AppModule>, ForgottenPasswordViewModel.ForgottenPasswordNavigator {

	private val analytics by required { analyticsLogger }

	override fun onCreate(savedInstanceState: Bundle?) {
		initViewModel(R.layout.forgotten_password_activity, BR.viewModel) {
			ForgottenPasswordViewModel()
		}

		// Injection must happen before onStart reads analytics. A missing or wrong-typed AppModule
		// throws instead.
		val moduleClass = AppModule::class
		val module = ModuleRegistry.modules[moduleClass]
		if (module !is AppModule) {
			throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
		}
		inject(module)
		super.onCreate(savedInstanceState)

		applyTransparentBars()
		val username = intent.getStringExtra("USERNAME")
		// A missing extra becomes an empty string, so the view model is given an empty string
		// rather than null.
		viewModel.setUsername(username ?: "")
	}

	override fun onStart() {
		super.onStart()
		analytics.logEvent("view_reset_password")
	}

	override fun onResetSent(password: ForgotPassword?) {
		overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out)
		startResetPasswordLinkSent(this, password)
		// Finishing here removes this screen from the stack, so going back from the link-sent
		// screen skips it.
		finishAfterTransition()
	}

	override fun goBack() = onBackPressed()

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down_and_fade)
	}

	override fun hideKeyboard() = KeyboardExtensions.hideKeyboard(this)

}
