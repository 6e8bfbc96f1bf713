/*
 * Holds the value typed for a password reset and sends it. Submit, from the button or the
 * keyboard's Done, first rejects blank input with an error, then hides the keyboard, shows the
 * spinner and calls forgotPassword. Results return on the main thread, where success and
 * ContactSupportException both end in onResetSent, and any other error is shown as a message.
 */
package com.gardabex.selfservice.login.forgotten.password

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.ContactSupportException
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.bindNullable
import com.gardabex.selfservice.util.bindable
import com.gardabex.selfservice.ws.model.ForgotPassword
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

/**
 * Holds the e-mail or id a reset link is asked for and sends the request. A ContactSupportException
 * opens the link-sent screen without a result, which shows the call-support screen.
 */
class ForgottenPasswordViewModel : BaseViewModel<ForgottenPasswordViewModel.ForgottenPasswordNavigator>(),
		Injects<AppModule>, TextView.OnEditorActionListener {

	interface ForgottenPasswordNavigator {
		fun onResetSent(password: ForgotPassword?)
		fun goBack()
		fun hideKeyboard()
	}

	private val logger by required { getLoggerForTag("ForgottenPasswordViewModel") }
	private val authManager by required { notifier }
	private val notificationManager by required { router }

	init {
		inject(ModuleRegistry.modules[AppModule::class] as AppModule)
	}

	/**
	 * Bound through BR.userInput; setUsername can prefill it.
	 */
	var email by bindable("", BR.userInput)

	var errorRes: Int? by bindNullable<Int>(BR.inputErrorMessage)
		private set

	var loadingVisibility by bindable(View.GONE, BR.spinnerVisibility)
		private set

	/**
	 * The error is only ever set by onSubmitClicked, so this watcher and a later valid submit are
	 * what remove it.
	 */
	val emailWatcher: EmptyTextWatcher = object : EmptyTextWatcher() {
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			// Typing clears the error shown for an empty field.
			if (errorRes != null) errorRes = null
		}
	}

	fun setUsername(username: String) {
		email = username
	}

	fun onBackClicked() {
		payload?.goBack()
	}

	fun onSubmitClicked() {
		// isBlank also rejects whitespace-only input such as "  ", and no request is sent then.
		if (email.isBlank()) {
			errorRes = R.string.entered_empty_email
			return
		}
		payload?.hideKeyboard()
		loadingVisibility = View.VISIBLE
		authManager.forgotPassword(email)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(::onResetSuccess, ::onResetError)
				.disposeOnInactive()
	}

	/**
	 * Every Done press submits, even while an error is shown; other actions return false and are
	 * left to default handling.
	 */
	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			onSubmitClicked()
			return true
		}
		return false
	}

	private fun onResetSuccess(password: ForgotPassword) {
		loadingVisibility = View.GONE
		payload?.onResetSent(password)
	}

	private fun onResetError(error: Throwable) {
		// The spinner hides before the branch, so it is gone for every kind of error.
		loadingVisibility = View.GONE
		logger.debug("Error while asking for a password reset", error)
		if (error is ContactSupportException) {
			payload?.onResetSent(null)
		} else {
			notificationManager.showError(error)
		}
	}
}
