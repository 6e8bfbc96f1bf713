/*
 * Drives the email verification screen opened from a sign-up or email-change link. It turns a
 * verification token into one of several screen states and maps each state to texts, an icon and
 * button actions. Setting designType is the central switch: its setter notifies the bindings,
 * rebuilds the title, subtitle and button texts, and ends full-screen loading.
 * fetchTokenStatusIfOnline checks connectivity, and loadTokenStatus then asks SignUpManager for
 * the token's status and either picks a state or hands control to the Navigator through payload.
 * activate must run before any resend or email-change check, because it fills pendingOrder and
 * profile from their streams.
 */
package com.gardabex.selfservice.signup

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.NetworkConnectivityMonitor
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindable
import com.gardabex.selfservice.verification.model.DeepLinkType
import com.gardabex.selfservice.verification.model.EmailVerificationDesignType
import com.gardabex.selfservice.verification.model.TokenStatus
import com.gardabex.selfservice.verification.model.TokenStatusResponse
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.ProfileOrder


import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

import mu.KLogger

import viewmodel.BaseViewModel

/**
 * Navigator is the type of payload, which is the target of every screen change below. Injects lets
 * the required delegates resolve from the AppModule passed to inject in init.
 */
class EmailVerificationPresenter : BaseViewModel<EmailVerificationPresenter.Navigator>(), Injects<AppModule> {

    /**
     * Each required delegate reads from the module injected in init, so these can only be used
     * after construction.
     */
    private val logger: KLogger by required { getLoggerForTag("EmailVerificationViewModel") }
    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val networkAvailabilityManager: NetworkConnectivityMonitor by required { navigator }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val userPreferences: UserPreferences by required { preferenceManager }
    private val signUpManager: SignUpManager by required { settings }
    private val authManager: AuthManager by required { notifier }
    private val res: ResourceStrings by required { dispatchers }

    /**
     * This is the latest pending sign-up order from SignUpManager. Only SIGN_UP resends use it,
     * and they show the fallback state while it is still null.
     */
    private var pendingOrder: ProfileOrder? = null
    /**
     * This stays null when no CombinedModule is registered or no profile has arrived yet. In that
     * case verifyEmailChange and CHANGE resends fall back, and the different-account check
     * compares against null.
     */
    private var profile: Profile? = null
    /**
     * The token from the last lookup, kept so that a retry from the NETWORK state repeats it.
     */
    private var tokenId: String? = null

    /**
     * Each bindable property notifies its binding id when assigned, so the view refreshes on every
     * change.
     */
    var title: String by bindable("", BR.title)
    var subtitle: String by bindable("", BR.subtitle)
    var primaryButtonText: String by bindable("", BR.primaryButtonText)
    // Also refreshes the dependent binding 215 (secondary button availability)
    var secondaryButtonText: String by bindable("", intArrayOf(217, BR.secondaryButtonInvisible))
    /**
     * Comes from the token status response and feeds the subtitles and CHANGE resends. A null
     * value is shown as an empty string.
     */
    var userEmail: String? by bindable(null, BR.userEmail)

    /**
     * A plain field, not bindable, so setting it alone does not refresh the view. It is only read
     * when updateForDesignType rebuilds the subtitles.
     */
    var userName: String = ""
    /**
     * Selects the resend action, the analytics event names and some texts. Changing it does not
     * rebuild the texts until designType is assigned again.
     */
    var deepLinkType: DeepLinkType = DeepLinkType.SIGN_UP

    /**
     * The setter does not run for this initial value, so all texts stay empty until designType is
     * first assigned.
     */
    var designType: EmailVerificationDesignType = EmailVerificationDesignType.EMAIL_SENT
        set(value) {
            field = value
            // Refresh the bindings that depend on the design type
            notifyPropertyChanged(BR.emailVerificationDesignType)
            notifyPropertyChanged(BR.imageSrc)
            // Texts are built from userEmail, userName and deepLinkType as they stand at this
            // moment, so those must be set first.
            updateForDesignType()
            // Setting a state is what clears the spinner started by the doOnSubscribe calls.
            // Branches that navigate without setting a state leave the spinner on.
            fullScreenLoading = false
        }

    var fullScreenLoading: Boolean by bindable(false, BR.fullScreenLoading)
    var primaryButtonLoading: Boolean by bindable(false, BR.primaryButtonLoading)
    /**
     * This also notifies secondaryButtonInvisible, because isSecondaryButtonUnavailable depends on
     * this flag.
     */
    var secondaryButtonLoading: Boolean by bindable(false, intArrayOf(216, BR.secondaryButtonInvisible))

    init {
        // Looks up AppModule by class and casts it. If no AppModule is registered, the cast of
        // null fails and the presenter cannot be built.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
    }

    /**
     * Evaluated on every access, so a CombinedModule registered later is picked up. Returns null
     * while none is registered.
     */
    private val profileManager: ProfileRepository?
        get() {
            if (!ModuleRegistry.isRegistered(CombinedModule::class)) return null
            return (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).profileManager
        }

    override fun activate() {
        super.activate()

        // Keeps pendingOrder current. Results arrive on the main thread, the same thread the
        // button handlers read it from.
        signUpManager.observePendingProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { profile -> pendingOrder = profile }
            .disposeOnDestroy()

        // profile feeds CHANGE resends, email-change verification and the different-account check.
        // This is skipped when no repository is registered. The current profile is taken at once,
        // before the token status that onCreate asked for can arrive.
        profileManager?.getProfileObservable()
            ?.subscribe { profile -> this.profile = profile }
            ?.disposeOnDestroy()
    }

    /**
     * Does nothing when no navigator is attached.
     */
    fun close() {
        payload?.close()
    }

    /**
     * Ignored while the secondary button's own request runs. EMAIL_SENT resends using the
     * secondary spinner and FALLBACK opens support. Every other state closes, including states
     * whose secondary text is empty.
     */
    fun onSecondaryButtonClicked() {
        if (secondaryButtonLoading) return
        when (designType) {
            EmailVerificationDesignType.EMAIL_SENT -> resendVerificationEmail(false)
            EmailVerificationDesignType.FALLBACK -> payload?.openSupport()
            else -> close()
        }
    }

    /**
     * Ignored while the primary button is loading. EXPIRED and UNKNOWN resend using the primary
     * spinner. NETWORK repeats the lookup with the stored token. SIGN_OUT logs out before
     * navigating.
     */
    fun onPrimaryButtonClicked() {
        if (primaryButtonLoading) return
        when (designType) {
            EmailVerificationDesignType.EMAIL_SENT -> close()
            EmailVerificationDesignType.EMAIL_CONFIRMED -> close()
            EmailVerificationDesignType.ALREADY_CONFIRMED -> close()
            EmailVerificationDesignType.EXPIRED -> resendVerificationEmail(true)
            EmailVerificationDesignType.UNKNOWN -> resendVerificationEmail(true)
            EmailVerificationDesignType.NETWORK -> retryLoadTokenStatus()
            EmailVerificationDesignType.FALLBACK -> close()
            EmailVerificationDesignType.SIGN_IN -> payload?.navigateToLogin()
            EmailVerificationDesignType.ALREADY_CONFIRMED_LOGIN -> payload?.navigateToLogin()
            EmailVerificationDesignType.SIGN_OUT -> logout()
        }
    }

    fun fetchTokenStatusIfOnline(tokenId: String?) {
        // Stored before the connectivity check, so that retryLoadTokenStatus can repeat the lookup
        // from the NETWORK state.
        this.tokenId = tokenId
        // first(false) takes a single connectivity value and emits false if the stream completes
        // without one. An offline device or a silent monitor therefore both end in NETWORK.
        networkAvailabilityManager.connectivityStream
            .first(false)
            .doOnSubscribe { fullScreenLoading = true }
            .subscribe { networkAvailable ->
                if (!networkAvailable) {
                    designType = EmailVerificationDesignType.NETWORK
                    logger.info("Network not available")
                } else {
                    // A missing token cannot be looked up, so the screen goes straight to FALLBACK
                    // without a request.
                    if (tokenId == null) {
                        designType = EmailVerificationDesignType.FALLBACK
                    } else {
                        loadTokenStatus(tokenId)
                    }
                }
            }
            .disposeOnInactive()
    }

    /**
     * Confirms an email change with the given token, not the stored tokenId. A missing customer
     * number or repository shows FALLBACK without any request.
     */
    fun verifyEmailChange(tokenId: String) {
        val customerNumber = profile?.customerNumber
        if (customerNumber == null) {
            showFallback()
            return
        }
        // Copied to a local so the getter runs once and the null check holds for the calls below.
        val profileManager = profileManager
        if (profileManager == null) {
            showFallback()
            return
        }

        // andThen starts syncProfile only after the verification completes. A verification error
        // skips the sync. Either failure leads to FALLBACK.
        profileManager.verifyEmailChange(customerNumber, tokenId)
            .andThen(profileManager.syncProfile())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { fullScreenLoading = true }
            .subscribe(
                { _ ->
                    designType = EmailVerificationDesignType.EMAIL_CONFIRMED
                    // Cleared only on success, so after a failure the change is still marked as in
                    // progress.
                    userPreferences.userEmailChangeInProgress = false
                    logger.info("Successfully verified email change")
                },
                { error ->
                    showFallback()
                    logger.error("Failed to verify email change", error)
                }
            )
            .disposeOnInactive()
    }

    /**
     * Chooses one of four icons: success states get a check, error states a mail-error icon, and
     * the sign-in and sign-out states a login icon.
     */
    fun getDesignIconRes(): Int {
        return when (designType) {
            EmailVerificationDesignType.EMAIL_SENT -> R.drawable.ic_mail_verification
            EmailVerificationDesignType.EMAIL_CONFIRMED -> R.drawable.ic_check_circle
            EmailVerificationDesignType.EXPIRED -> R.drawable.ic_mail_error
            EmailVerificationDesignType.UNKNOWN -> R.drawable.ic_mail_error
            EmailVerificationDesignType.NETWORK -> R.drawable.ic_mail_error
            EmailVerificationDesignType.FALLBACK -> R.drawable.ic_mail_error
            EmailVerificationDesignType.ALREADY_CONFIRMED -> R.drawable.ic_check_circle
            EmailVerificationDesignType.ALREADY_CONFIRMED_LOGIN -> R.drawable.ic_check_circle
            EmailVerificationDesignType.SIGN_OUT -> R.drawable.ic_log_in_out
            EmailVerificationDesignType.SIGN_IN -> R.drawable.ic_log_in_out
        }
    }

    /**
     * True when the button has no text or its request is running. For example, EMAIL_SENT on a
     * CHANGE link has empty secondary text, so the button is unavailable there.
     */
    val isSecondaryButtonUnavailable: Boolean
        get() = secondaryButtonText.isEmpty() || secondaryButtonLoading

    /**
     * Looks up the token on the io scheduler and maps the result on the main thread. The spinner
     * shown here is cleared by the next designType assignment.
     */
    private fun loadTokenStatus(tokenId: String) {
        signUpManager.getTokenStatus(tokenId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { fullScreenLoading = true }
            .subscribe(
                { tokenStatus ->
                    userEmail = tokenStatus.email
                    // Email and name are stored before any designType assignment below, so the
                    // setter's text rebuild already sees them.
                    userName = tokenStatus.name
                    val isLoggedIn = authManager.isLoggedIn()

                    // Example: UNVERIFIED with a SIGN_UP link while logged out logs the event and
                    // calls onTokenVerified. No state is set in that case, so the full-screen
                    // spinner stays on.
                    when (tokenStatus.status) {
                        TokenStatus.UNVERIFIED -> {
                            logger.info("Successfully retrieved token status")
                            // This check runs before the link-type branches, so a user logged into
                            // another account is asked to sign out even for a sign-up link.
                            if (isLoggedInWithDifferentAccount(tokenStatus)) {
                                designType = EmailVerificationDesignType.SIGN_OUT
                                logger.info("User is logged in with a different account")
                            } else if (deepLinkType == DeepLinkType.SIGN_UP) {
                                // A logged-in user opening a sign-up link sees the
                                // already-confirmed state instead of being forwarded.
                                if (isLoggedIn) {
                                    designType = EmailVerificationDesignType.ALREADY_CONFIRMED
                                    logger.info("User is already logged in")
                                } else {
                                    analytics.logEvent("create_profile_email_complete")
                                    payload?.onTokenVerified(deepLinkType, tokenId)
                                }
                            } else if (deepLinkType == DeepLinkType.CHANGE) {
                                // An email-change link needs a logged-in session, otherwise the
                                // user is asked to sign in.
                                if (isLoggedIn) {
                                    analytics.logEvent("edit_profile_email")
                                    payload?.onTokenVerified(deepLinkType, tokenId)
                                } else {
                                    designType = EmailVerificationDesignType.SIGN_IN
                                    logger.info("User is not logged in")
                                }
                            }
                        }
                        TokenStatus.ACTIVE -> {
                            // Both states show the same texts. Only the primary button differs: OK
                            // when logged in, login otherwise.
                            designType = if (isLoggedIn) {
                                EmailVerificationDesignType.ALREADY_CONFIRMED
                            } else {
                                EmailVerificationDesignType.ALREADY_CONFIRMED_LOGIN
                            }
                            logger.info("Token was already verified")
                        }
                        TokenStatus.EXPIRED -> {
                            designType = EmailVerificationDesignType.EXPIRED
                            logger.info("Token has expired")
                        }
                        else -> {
                            // Any status other than UNVERIFIED, ACTIVE and EXPIRED ends here.
                            designType = EmailVerificationDesignType.UNKNOWN
                            logger.info("Token was not in the unverified state")
                        }
                    }
                },
                { error ->
                    designType = EmailVerificationDesignType.FALLBACK
                    // A failed lookup always shows FALLBACK. The analytics event name depends on
                    // the link type.
                    if (deepLinkType == DeepLinkType.SIGN_UP) {
                        analytics.logEvent("create_profile_email_error")
                    } else {
                        analytics.logEvent("edit_profile_email_error")
                    }
                    logger.error("Failed to retrieve token status", error)
                }
            )
            .disposeOnInactive()
    }

    /**
     * Returns false when logged out. CHANGE links compare the token's customer id with the
     * profile's customer number, and SIGN_UP links compare emails. If profile is still null, any
     * non-null token value counts as a different account.
     */
    private fun isLoggedInWithDifferentAccount(tokenStatus: TokenStatusResponse): Boolean {
        if (!authManager.isLoggedIn()) return false
        if (deepLinkType == DeepLinkType.CHANGE) return tokenStatus.customerId != profile?.customerNumber
        return tokenStatus.email != profile?.email
    }

    /**
     * SIGN_UP resends from pendingOrder. CHANGE sends a copy of the profile with its email
     * replaced by userEmail. If the needed data is missing, no request is made.
     */
    private fun resendVerificationEmail(isPrimaryButton: Boolean) {
        val action =
            when (deepLinkType) {
                DeepLinkType.SIGN_UP -> {
                    pendingOrder?.let { signUpManager.initiateEmailVerification(it) }
                }
                DeepLinkType.CHANGE -> {
                    // Resend to the email address currently shown
                    profile?.let { profileManager?.initiateEmailChange(it.copy(email = userEmail)) }
                }
            }

        // With no request to make, the screen switches to FALLBACK and no spinner is shown.
        if (action == null) {
            showFallback()
            return
        }

        // The spinner belongs to the button that was tapped. doFinally clears it after success,
        // after error, or when the subscription is disposed.
        action
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (isPrimaryButton) {
                    primaryButtonLoading = true
                } else {
                    secondaryButtonLoading = true
                }
            }
            .doFinally {
                if (isPrimaryButton) {
                    primaryButtonLoading = false
                } else {
                    secondaryButtonLoading = false
                }
            }
            .subscribe(
                { state ->
                    if (deepLinkType == DeepLinkType.SIGN_UP) {
                        analytics.logEvent("create_profile_email_resend")
                    } else {
                        analytics.logEvent("edit_profile_email_resend")
                    }
                    // The snackbar names the address taken from the response state, not userEmail.
                    notificationManager.showMessage(
                        SnackBarMessage(
                            res.getFormattedString(R.string.confirm_email_new_mail_sent, state.email),
                            R.drawable.ic_snackbar_ok,
                            true
                        )
                    )
                    logger.info("Successfully sent email")
                },
                { error ->
                    if (deepLinkType == DeepLinkType.SIGN_UP) {
                        analytics.logEvent("create_profile_email_error")
                    } else {
                        analytics.logEvent("edit_profile_email_error")
                    }
                    // On error only a message is shown, and the current screen state stays
                    // unchanged.
                    notificationManager.showError(error)
                    logger.error("Failed to send email", error)
                }
            )
            .disposeOnInactive()
    }

    /**
     * Reuses the last stored token, which may be null, in which case the retry leads to FALLBACK.
     */
    private fun retryLoadTokenStatus() {
        fetchTokenStatusIfOnline(tokenId)
    }

    private fun updateForDesignType() {
        // A null email becomes an empty string so the format strings always receive a value.
        val email = userEmail?.let { it } ?: ""
        when (designType) {
            EmailVerificationDesignType.EMAIL_SENT -> {
                title = res.getString(R.string.confirm_email_header)
                subtitle = if (deepLinkType == DeepLinkType.SIGN_UP) {
                    res.getFormattedString(R.string.confirm_email_info, email)
                } else {
                    res.getFormattedString(R.string.confirm_email_change_info, email)
                }
                primaryButtonText = res.getString(R.string.general_ok)
                // Resend is only offered for sign-up links. The empty text on CHANGE links makes
                // the secondary button unavailable.
                secondaryButtonText = if (deepLinkType == DeepLinkType.SIGN_UP) {
                    res.getString(R.string.email_verification_resend)
                } else {
                    ""
                }
            }
            EmailVerificationDesignType.EMAIL_CONFIRMED -> {
                title = res.getString(R.string.change_email_confirmed_header)
                // The format receives the name first and the email second, as in
                // ALREADY_CONFIRMED.
                subtitle = res.getFormattedString(R.string.change_email_confirmed_message, userName, email)
                primaryButtonText = res.getString(R.string.change_email_confirmed_button_text)
                secondaryButtonText = ""
            }
            EmailVerificationDesignType.EXPIRED -> {
                title = res.getString(R.string.email_verification_expired_error_header)
                subtitle = res.getFormattedString(R.string.email_verification_expired_error_message, email)
                primaryButtonText = res.getString(R.string.email_verification_resend)
                secondaryButtonText = res.getString(R.string.email_verification_not_now)
            }
            EmailVerificationDesignType.UNKNOWN -> {
                title = res.getString(R.string.email_verification_error_unknown_header)
                subtitle = res.getFormattedString(R.string.email_verification_error_unknown_message, email)
                primaryButtonText = res.getString(R.string.email_verification_retry)
                secondaryButtonText = res.getString(R.string.email_verification_not_now)
            }
            EmailVerificationDesignType.NETWORK -> {
                title = res.getString(R.string.email_verification_network_error_header)
                subtitle = res.getString(R.string.email_verification_network_error_message)
                primaryButtonText = res.getString(R.string.email_verification_retry)
                secondaryButtonText = res.getString(R.string.email_verification_not_now)
            }
            EmailVerificationDesignType.ALREADY_CONFIRMED -> {
                title = res.getString(R.string.email_verification_already_confirmed_success_header)
                subtitle = res.getFormattedString(R.string.email_verification_already_confirmed_success_message, userName, email)
                primaryButtonText = res.getString(R.string.general_ok)
                secondaryButtonText = ""
            }
            // Same texts as ALREADY_CONFIRMED, except the primary button offers login, which
            // matches its click action.
            EmailVerificationDesignType.ALREADY_CONFIRMED_LOGIN -> {
                title = res.getString(R.string.email_verification_already_confirmed_success_header)
                subtitle = res.getFormattedString(R.string.email_verification_already_confirmed_success_message, userName, email)
                primaryButtonText = res.getString(R.string.button_login)
                secondaryButtonText = ""
            }
            EmailVerificationDesignType.SIGN_OUT -> {
                title = res.getString(R.string.email_verification_sign_out_error_header)
                subtitle = res.getString(R.string.email_verification_sign_out_error_message)
                primaryButtonText = res.getString(R.string.button_log_out)
                secondaryButtonText = ""
            }
            EmailVerificationDesignType.SIGN_IN -> {
                title = res.getString(R.string.email_verification_sign_in_error_header)
                subtitle = res.getString(R.string.email_verification_sign_in_error_message)
                primaryButtonText = res.getString(R.string.button_login)
                secondaryButtonText = ""
            }
            // Reuses the unknown-error header. The secondary text matches the support action in
            // onSecondaryButtonClicked.
            EmailVerificationDesignType.FALLBACK -> {
                title = res.getString(R.string.email_verification_error_unknown_header)
                subtitle = res.getString(R.string.email_verification_fallback_error_message)
                primaryButtonText = res.getString(R.string.general_ok)
                secondaryButtonText = res.getString(R.string.email_verification_contact_support)
            }
        }
    }

    private fun showFallback() {
        designType = EmailVerificationDesignType.FALLBACK
    }

    /**
     * subscribeOn still moves the logout call to the io scheduler even though it is written after
     * observeOn. Success navigates to the start screen. An error only shows a message and keeps
     * the SIGN_OUT state.
     */
    private fun logout() {
        authManager.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { primaryButtonLoading = true }
            .doFinally { primaryButtonLoading = false }
            .subscribe(
                {
                    payload?.navigateToStart()
                },
                { error -> notificationManager.showError(error) }
            )
            .disposeOnInactive()
    }

    /**
     * Implemented by the screen host and reached through payload. Every call is skipped while
     * payload is null.
     */
    interface Navigator {
        fun navigateToLogin()
        fun onTokenVerified(deepLinkType: DeepLinkType, tokenId: String)
        fun navigateToStart()
        fun close()
        fun openSupport()
    }
}
