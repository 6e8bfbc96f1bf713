package com.gardabex.selfservice.signup.edit

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.ResourceStrings
import app.coordinator.CoordinatedViewModelHost
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

/**
 * Holds a password and its confirmation, and submits only when the two are equal.
 */
class PasswordEditViewModel : CoordinatedViewModelHost<SignUpEditPresenter, Any>(),
                              Injects<AppModule> {
	
	private var password: String? = null
	private var confirmPassword: String? = null
	
	private object PasswordStringResourcesSelector : (AppModule) -> ResourceStrings {
		override fun invoke(appModule: AppModule) = appModule.dispatchers
	}
	
	private val stringResources by required(PasswordStringResourcesSelector)
	
	init {
		// Resolves the registered module and injects the delegates above
		val module = ModuleRegistry.modules[AppModule::class]
		if (module !is AppModule) {
			throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
		}
		inject(module)
	}
	
	private val focusChangeListener2 = View.OnFocusChangeListener { v, hasFocus ->
		onFocusChanged(v, hasFocus)
	}
	
	/**
	 * Despite its name and the getter, this exposes the editor-action listener, where DONE
	 * triggers submit.
	 */
	val focusChangeListener: TextView.OnEditorActionListener
		get() = editorActionListener2
	
	private val editorActionListener2 = TextView.OnEditorActionListener { v, actionId, event ->
		onEditorAction(v, actionId, event)
	}
	
	private fun onEditorAction(v: TextView?,
							   actionId: Int,
							   event: KeyEvent?): Boolean {
		// Every branch returns false, so the IME action is never reported as consumed.
		return when (actionId) {
			EditorInfo.IME_ACTION_DONE -> {
				submit()
				false
			}
			else                       -> false
		}
	}
	
	/**
	 * Exposes the focus listener under this name.
	 */
	val phoneNumber: View.OnFocusChangeListener
		get() = focusChangeListener2
	
	private fun onFocusChanged(v: View?, hasFocus: Boolean) {
		onFocusChange(hasFocus)
	}
	
	val phoneNumberLength: String?
		get() = password
	
	fun submit() {
		if (checkPasswordsMatch()) {
			coordinatorViewModel.updatePassword(password ?: "")
		}
	}
	
	fun setConfirmPassword(value: String?) {
		confirmPassword = value
		// Editing either field resets the match flag to true, hiding the mismatch alert until the
		// next submit.
		onFocusChanged(true)
		notifyPropertyChanged(BR.phoneNumber)
		notifyPropertyChanged(BR.valid)
	}
	
	fun onFocusChange(b: Boolean) {
		notifyPropertyChanged(BR.checkCountryCodes)
	}
	
	fun setPassword(value: String?) {
		password = value
		onFocusChanged(true)
		notifyPropertyChanged(BR.phoneNumberLength)
		notifyPropertyChanged(BR.phoneNumber)
	}
	
	private var passwordsMatch: Boolean = true
	
	private fun onFocusChanged(v: Boolean) {
		passwordsMatch = v
		notifyPropertyChanged(BR.checkCountryCodes)
	}
	
	/**
	 * Equality with ==, so two nulls match and submit then sends "".
	 */
	private fun checkPasswordsMatch(): Boolean {
		onFocusChanged(password == confirmPassword).also { return passwordsMatch }
	}
	
	val countryCodes: String?
		get() = confirmPassword
	/**
	 * Holds alert text only after a failed match check; otherwise null.
	 */
	val checkCountryCodes: String?
		get() = if (!passwordsMatch) {
			stringResources.getString(R.string.edit_password_differ_alert_text)
		} else null
	
	/**
	 * True only when both password and confirmation are non-empty.
	 */
	val selectedCountryIndex: Boolean
		get() = !phoneNumberLength.isNullOrEmpty() && !countryCodes.isNullOrEmpty()
}
