/*
 * Keeps the e-mail login form state and runs the login. Text watchers track whether both fields
 * have text, which drives isSubmitEnabled and the login button state; focus listeners set an error
 * when an empty field loses focus. Submitting, by button or by the keyboard's Done once both
 * fields are filled, shows the spinner, logs in, then runs a full data sync. Any failure of either
 * step clears the session and ends in handleLoginError, and the subscription is disposed when the
 * view model becomes inactive.
 */
package com.gardabex.selfservice.login

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.BlockedUserException
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.bindNullable
import com.gardabex.selfservice.util.bindable
import com.gardabex.selfservice.util.extensions.isEmptyText
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

/**
 * Holds the e-mail login form state and runs the login flow, like AlternativeLoginViewModel does
 * for the id login. Callbacks go through payload, which may be null, so every call is null-safe.
 */
class LoginViewModel : BaseViewModel<LoginViewModel.Callbacks>(), Injects<AppModule> {

    /**
     * The delegates are kept as fields and read through by the properties below; inject in init
     * fills them.
     */
    private val loggerDelegate = required { getLoggerForTag("LoginViewModel") }
    private val authManagerDelegate = required { notifier }
    private val notificationManagerDelegate = required { router }
    private val analyticsDelegate = required { analyticsLogger }

    private val logger by loggerDelegate
    private val authManager by authManagerDelegate
    private val notificationManager by notificationManagerDelegate
    private val analytics by analyticsDelegate

    init {
        // The cast throws when no AppModule is registered, so construction stops there.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
    }

    val navigationListener = View.OnClickListener { payload?.goBack() }
    /**
     * Delegates to onEditorAction, which decides whether the key press is consumed.
     */
    val passwordEditorActionListener = TextView.OnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
    val usernameWatcher: EmptyTextWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null or empty sequence counts as not filled, and the button state is re-read after
            // every change.
            usernameFilled = s != null && s.isNotEmpty()
            notifyPropertyChanged(BR.loginButtonState)
        }
    }
    val passwordWatcher: EmptyTextWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            passwordFilled = s != null && s.isNotEmpty()
            notifyPropertyChanged(BR.loginButtonState)
        }
    }
    val usernameFocusListener = View.OnFocusChangeListener { v, hasFocus ->
        // The error is cleared on every focus change and set again only when focus leaves an
        // empty field.
        usernameError = null
        if (v is TextInputEditText && !hasFocus && v.isEmptyText()) {
            usernameError = R.string.entered_empty_email
        }
    }
    val passwordFocusListener = View.OnFocusChangeListener { v, hasFocus ->
        passwordError = null
        if (v is TextInputEditText && !hasFocus && v.isEmptyText()) {
            passwordError = R.string.entered_empty_password
        }
    }
    /**
     * Set only through onUsernameChanged and onPasswordChanged, apart from the filled flags the
     * watchers keep; login sends these texts.
     */
    var usernameText: String = ""
        private set
    var passwordText: String = ""
        private set
    /**
     * Both must be true for isSubmitEnabled, and both start false, so submit starts disabled.
     */
    private var usernameFilled: Boolean = false
    private var passwordFilled: Boolean = false

    // The ids are the ones LoginFragmentBinding re-reads the two errors on.
    var usernameError: Int? by bindNullable<Int>(BR.passwordErrorMessage)
        private set
    var passwordError: Int? by bindNullable<Int>(BR.userErrorMessage)
        private set
    /**
     * GONE until a login starts, VISIBLE while it runs, and GONE again on success or error.
     */
    var loadingVisibility by bindable(View.GONE, BR.spinnerVisibility)
        private set

    val isSubmitEnabled: Boolean
        get() = usernameFilled && passwordFilled

    fun onUsernameChanged(username: String) {
        usernameText = username
    }

    fun onPasswordChanged(password: String) {
        passwordText = password
    }

    fun onTitleClick() {
        // Passes the current username so the next screen can start with it.
        payload?.openForgottenPassword(usernameText)
    }

    fun onHelpClick() {
        payload?.openAlternativeLogin()
    }

    /**
     * The button path submits without checking isSubmitEnabled, while the Done key path checks it.
     */
    fun onSubmitClick() {
        submitLogin()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions or an unfilled form leaves the key to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && isSubmitEnabled) {
            submitLogin()
            return true
        }
        return false
    }

    private fun submitLogin() {
        // Hides the keyboard before the loading indicator shows.
        payload?.openHelp()
        loadingVisibility = View.VISIBLE
        // defer makes the CombinedModule lookup happen only after login completes; if the cast
        // throws there, the error flows down the chain like a sync failure.
        authManager.login(usernameText, passwordText)
                // Run a full data synchronization before reporting the login as successful
                .andThen(Completable.defer { (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).dataManager.syncAll() })
                .doOnError(::handleSyncError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleLoginSuccess, ::handleLoginError)
                .disposeOnInactive()
    }

    private fun handleLoginError(e: Throwable) {
        // Every failure logs the same event, whether it came from login or from the sync.
        analytics.logEvent("login_with_email_error")
        logger.debug("Error while attempting to login", e)
        // A blocked user gets its own screen instead of the general error message.
        if (e is BlockedUserException) {
            payload?.showBlockedScreen()
        } else {
            notificationManager.showError(e)
        }
        loadingVisibility = View.GONE
    }

    private fun handleLoginSuccess() {
        analytics.logEvent("login_with_email")
        loadingVisibility = View.GONE
        // With no CombinedModule registered, currentUser is null and the flow goes to openMain.
        if (currentUser?.isUpdateRequired == true) {
            payload?.openConfirm()
        } else {
            payload?.openMain()
        }
    }

    /**
     * Runs for login errors as well as sync errors, since doOnError sits after both steps, and on
     * the emitting thread, because it comes before observeOn.
     */
    private fun handleSyncError(error: Throwable) {
        logger.debug("Full data synchronization failed", error)
        // Clearing the session means a failed sync does not leave the login in place.
        authManager.clearSession()
    }

    /**
     * Null unless CombinedModule is registered.
     */
    private val currentUser: ProfileRepository?
        get() = if (ModuleRegistry.isRegistered(CombinedModule::class)) (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).profileManager else null

    /**
     * Implemented by the hosting screen and reached only through payload.
     */
    interface Callbacks {
        fun openMain()
        fun openAlternativeLogin()
        fun openForgottenPassword(username: String)
        fun goBack()
        fun openHelp()
        fun openConfirm()
        fun showBlockedScreen()
    }
}
