/*
 * Drives the ID login form. Text watchers keep two flags: an ID of exactly 8 or 16 characters, and
 * a non-empty password. Focus listeners turn those flags into error string ids, and the keyboard
 * Done action submits once both flags hold. submitLogin logs in through authManager, runs a full
 * sync and passes the outcome to the activity through the nullable payload Callbacks on the main
 * thread. Loading is shown by changing visibility and notifying its binding id.
 */
package com.gardabex.selfservice.login.alternative

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import com.gardabex.selfservice.util.bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.BlockedUserException
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.extensions.isEmptyText
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class AlternativeLoginViewModel : BaseViewModel<AlternativeLoginViewModel.Callbacks>(), Injects<AppModule> {

    private val viewModelDelegate = required { getLoggerForTag("AlternativeLoginViewModel") }
    private val authManagerDelegate = required { notifier }
    private val notificationManagerDelegate = required { router }
    private val analyticsDelegate = required { analyticsLogger }

    private val logger by viewModelDelegate
    private val authManager by authManagerDelegate
    private val notificationManager by notificationManagerDelegate
    private val analytics by analyticsDelegate

    init {
        // Injecting in init fills every delegate above before any listener or login handler reads
        // it.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
    }

    val clickListener: View.OnClickListener = View.OnClickListener { v -> onClick(v) }
    val editorActionListener = TextView.OnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
    val idTextWatcher: EmptyTextWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only length is checked: '12345678' and any 16-character entry pass, while 9 to 15
            // characters or a null text fail.
            idValid = s != null && (s.length == 8 || s.length == 16)
            // buttonState is the id AlternativeLoginBindingImpl re-reads isFormValid on.
            notifyPropertyChanged(BR.buttonState)
        }
    }
    val passwordTextWatcher: EmptyTextWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            passwordFilled = s != null && s.isNotEmpty()
            notifyPropertyChanged(BR.buttonState)
        }
    }
    val idFocusListener = View.OnFocusChangeListener { v, hasFocus -> onIdFocusChange(v, hasFocus) }
    val passwordFocusListener = View.OnFocusChangeListener { v, hasFocus -> onPasswordFocusChange(v, hasFocus) }
    /**
     * This class only reads username and password, at submit time and when opening forgotten
     * password.
     */
    var username: String = ""
    var password: String = ""
    var passwordFilled: Boolean = false
    var idValid: Boolean = false
    var visibility: Int = View.GONE
        private set

    /**
     * Holds a string resource id that starts at empty_init_string; the focus handlers set it back
     * to that id to clear the error.
     */
    var userErrorMessage by bindable(R.string.empty_init_string, BR.userErrorMessage)
        private set
    var passwordErrorMessage by bindable(R.string.empty_init_string, BR.passwordErrorMessage)
        private set

    private fun onClick(v: View) {
        when (v.id) {
            R.id.tool_bar_back_button -> payload?.goBack()
            R.id.login_info_text -> payload?.openPlayStoreLink()
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true only after a submit, which consumes the action; false leaves the keyboard's
        // default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_DONE) {
            if (isFormValid()) {
                submitLogin()
                return true
            }
        }
        return false
    }

    private fun onIdFocusChange(v: View?, hasFocus: Boolean) {
        if (v is TextInputEditText) {
            showIdError(R.string.empty_init_string)
            // The error is cleared on every focus change and set only when focus leaves with an
            // invalid ID; for an empty field the empty-entry message then replaces the
            // invalid-number one.
            if (!hasFocus && !isIdValid()) {
                showIdError(R.string.entered_invalid_number)
                if (v.isEmptyText()) {
                    showIdError(R.string.entered_empty_email)
                }
            }
        }
    }

    private fun onPasswordFocusChange(v: View?, hasFocus: Boolean) {
        if (v is TextInputEditText) {
            showPasswordError(R.string.empty_init_string)
            // Only emptiness is checked here, and only when focus leaves the password field.
            if (!hasFocus && v.isEmptyText()) {
                showPasswordError(R.string.entered_empty_password)
            }
        }
    }

    private fun showIdError(@StringRes id: Int) {
        userErrorMessage = id
    }

    private fun showPasswordError(@StringRes id: Int) {
        passwordErrorMessage = id
    }

    private fun setLoading(loading: Boolean) {
        visibility = if (loading) View.VISIBLE else View.GONE
        notifyPropertyChanged(BR.visibility)
    }

    fun onForgotPasswordClicked() {
        payload?.openForgottenPassword(username)
    }

    fun isFormValid(): Boolean {
        // With a 16-character ID and password 'a' this gives true; an 8-character ID with an empty
        // password gives false.
        return passwordFilled && idValid
    }

    fun isIdValid(): Boolean {
        return idValid
    }

    fun submitLogin() {
        val username = this.username
        val password = this.password

        // openHelp comes first, and both activities shown implement it by hiding the keyboard
        // before the loading indicator appears.
        payload?.openHelp()
        setLoading(true)
        // defer postpones the CombinedModule lookup and syncAll until login completes, so that
        // module only needs to be registered by then. doOnError sits before observeOn, so
        // handleSyncError runs on the erroring thread. It fires for a failed login as well as a
        // failed sync and clears the session before handleLoginError sees the error.
        authManager.login(username, password)
                // Run a full data synchronization before reporting the login as successful
                .andThen(Completable.defer { (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).dataManager.syncAll() })
                .doOnError(::handleSyncError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleLoginSuccess, ::handleLoginError)
                .disposeOnInactive()
    }

    private fun handleLoginError(e: Throwable) {
        analytics.logEvent("login_with_id_error")
        logger.debug("Error while attempting to login", e)
        // A blocked account goes to the blocked screen instead of the generic error; loading is
        // cleared on both paths.
        if (e is BlockedUserException) {
            payload?.showBlockedScreen()
        } else {
            notificationManager.showError(e)
        }
        setLoading(false)
    }

    private fun handleLoginSuccess() {
        analytics.logEvent("login_with_id")
        setLoading(false)
        // currentUser is null without a registered CombinedModule, and a null or false flag both
        // lead to the main screen.
        if (currentUser?.isUpdateRequired == true) {
            payload?.openConfirm()
        } else {
            payload?.openMain()
        }
    }

    private fun handleSyncError(error: Throwable) {
        logger.debug("Full data synchronization failed", error)
        authManager.clearSession()
    }

    private val currentUser: ProfileRepository?
        get() = if (ModuleRegistry.isRegistered(CombinedModule::class)) (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).profileManager else null

    interface Callbacks {
        fun openPlayStoreLink()
        fun openForgottenPassword(username: String)
        fun goBack()
        fun openHelp()
        fun openConfirm()
        fun openMain()
        fun showBlockedScreen()
    }
}
