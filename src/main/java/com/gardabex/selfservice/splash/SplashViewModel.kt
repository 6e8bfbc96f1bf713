/*
 * Drives the splash screen. It checks connectivity and the server's app status, then sends the
 * user to attestation, the welcome screen, or token renewal plus a full data sync before the main
 * or login screen. refreshAppStatus builds a single Rx chain in which each stage reports its own
 * failures through doOnError handlers to the bound view (payload). Separately, startLoadingState
 * runs a timer chain that walks uiState through its loading phases, and disposing that chain
 * resets uiState. activate starts the flow each time the view becomes active, and deactivate and
 * error paths cancel the loading timers.
 */
package com.gardabex.selfservice.splash

import android.accounts.NetworkErrorException
import android.os.Build
import androidx.annotation.StringRes
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AppUnavailableException
import com.gardabex.selfservice.core.AuthenticationException
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.NetworkConnectivityMonitor
import com.gardabex.selfservice.core.UpdateRequiredException
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.security.SafetyCheckResult
import com.gardabex.selfservice.core.security.SafetyNetVerifier
import com.gardabex.selfservice.core.security.SafetyNetException
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.mainThreadTimer
import com.gardabex.selfservice.ws.model.AppStatus
import com.gardabex.selfservice.ws.model.AppStatusResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.subscribeBy
import mu.KLogger
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import retrofit2.HttpException
import viewmodel.BaseViewModel
import java.io.IOException
import java.util.concurrent.TimeoutException

class SplashViewModel : BaseViewModel<SplashViewModel.SplashView>(), Injects<AppModule> {

    /**
     * Each injected dependency is resolved lazily from the AppModule supplied in init, and the
     * lambda picks which module property provides it.
     */
    private val logger: KLogger by required { getLoggerForTag("SplashScreen") }

    private val authManager: AuthManager by required { notifier }

    private val networkAvailabilityManager: NetworkConnectivityMonitor by required { navigator }

    private val safetyNetAuth: SafetyNetVerifier by required { securityManager }


    /**
     * Setting this notifies data binding under the BR.uiState id, and only this class may change
     * it.
     */
    var uiState: UiState by bindValue(getInitialUiState(), BR.uiState)
        private set
    private var subscription: Disposable? = null

    /**
     * A getter rather than a stored value, so each access calls renewToken again and yields a
     * fresh Completable.
     */
    private val authCompletable: Completable
        get() = authManager.renewToken()

    init {
        // The cast throws if no AppModule is registered, so the registry must be populated before
        // this view model is created.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
    }

    /**
     * On API 21 and below the screen starts in LoadingState, skipping the first 200 step of the
     * Idle sequence in startLoadingState.
     */
    private fun getInitialUiState() =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) UiState.LoadingState else UiState.IdleState

    private fun getProfileRepository(): ProfileRepository? {
        // Returns null when no CombinedModule is registered, rather than failing the cast.
        return if (ModuleRegistry.isRegistered(CombinedModule::class)) {
            (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).profileManager
        } else null
    }

    fun refreshAppStatus() {
        // Prevents a second chain while the visible Loading or WaitingState is showing; after a
        // dispose resets uiState to the initial state, a refresh can start again.
        val shouldStart = uiState !is UiState.Loading && uiState !is UiState.WaitingState
        if (shouldStart) {
            startLoadingState()
            val completable = networkAvailabilityManager.connectivityStream
                .first(false)
                // Without a connection, report a network error and never emit a status
                .flatMap { isNetworkAvailable ->
                    if (!isNetworkAvailable) {
                        mainThreadTimer(200).doOnComplete {
                            handleSyncError(NetworkErrorException())
                        }.andThen(Single.never<AppStatusResponse>())
                    } else {
                        // The answer arrives on an io thread; the status and its errors open
                        // screens, which needs the main thread.
                        authManager.getAppStatus().observeOn(AndroidSchedulers.mainThread())
                    }
                }
                .doOnSuccess {
                    handleAppStatus(it)
                }
                .doOnError {
                    handleAppStatusError(it)
                }
                .flatMapCompletable {
                    // Exactly one branch runs after an OK status, in this order: first launch
                    // takes priority over the logged-in check.
                    if (authManager.isFirstLaunch()) {
                        // retry(2) resubscribes the timer and the attestation together, so attest
                        // can run up to three times before handleSafetyNetError sees the failure.
                        mainThreadTimer(500)
                            .andThen(safetyNetAuth.attest())
                            .retry(2)
                            .doOnSuccess { handleSafetyNetResult(it) }
                            .doOnError { handleSafetyNetError(it) }
                            .ignoreElement()
                    } else if (!authManager.isLoggedIn()) {
                        mainThreadTimer(1500)
                            .doOnComplete {
                                payload?.navigateToWelcome()
                            }
                    } else {
                        val combinedModule = ModuleRegistry.modules[CombinedModule::class] as CombinedModule
                        mainThreadTimer(500)
                            .andThen(authCompletable)
                            .andThen(combinedModule.dataManager.syncAll())
                            .doOnComplete {
                                val repository = getProfileRepository()
                                // Without a registered CombinedModule there is no repository, and
                                // the flow goes to main.
                                if (repository != null && repository.isUpdateRequired) {
                                    payload?.navigateToLogin()
                                } else {
                                    payload?.navigateToMain()
                                }
                            }.doOnError {
                                handleSyncError(it)
                            }
                    }
                }
            // Every stage already handles its errors in doOnError, and the empty onError keeps
            // RxKotlin's default handler from throwing for an unhandled error.
            completable.subscribeBy(onError = {}).disposeOnInactive()
        }
    }

    private fun handleAppStatus(appStatusResponse: AppStatusResponse) {
        // Any status other than OK is thrown inside doOnSuccess, which turns the Single into an
        // error that the following doOnError hands to handleAppStatusError.
        when (appStatusResponse.status) {
            AppStatus.OK -> {}
            AppStatus.UNAVAILABLE -> throw AppUnavailableException(
                title = appStatusResponse.title,
                description = appStatusResponse.message,
                url = appStatusResponse.readMoreUrl
            )
            AppStatus.UPDATE_REQUIRED -> throw UpdateRequiredException(
                title = appStatusResponse.title,
                description = appStatusResponse.message,
                url = appStatusResponse.readMoreUrl
            )
            // A status that failed to parse arrives as null and ends up as the generic error in
            // handleAppStatusError.
            null -> throw RuntimeException("AppStatus could not be parsed, was ${appStatusResponse.status}")
        }
    }

    private fun handleAppStatusError(throwable: Throwable) {
        logger.error("getAppStatus error", throwable)
        val view = payload
        // Errors from getAppStatus itself, such as HTTP or IO failures, fall through to the else
        // branch as well.
        when (throwable) {
            is AppUnavailableException -> {
                view?.showAppUnavailable(
                    title = throwable.title,
                    description = throwable.description,
                    url = throwable.url
                )
            }
            is UpdateRequiredException -> {
                view?.showUpdateRequired(
                    title = throwable.title,
                    description = throwable.description
                )
            }
            else -> {
                view?.showGenericError()
            }
        }
    }

    private fun handleSafetyNetResult(result: SafetyCheckResult) {
        // The result is reported when either verdict is missing or the second is false,
        // independent of which screen is shown next.
        if (result.primaryVerdict == null
            || result.secondaryVerdict == null
            || result.secondaryVerdict == false
        ) {
            FirebaseCrashlytics.getInstance().recordException(SafetyNetException(
                "basicIntegrity=${result.primaryVerdict}, " +
                        "ctsProfileMatch=${result.secondaryVerdict}"
            ))
        }
        // A true or null primary verdict shows the attestation failure; only an explicit false
        // leads to the device-unsecure screen. For example, primary false with secondary true
        // records nothing but still shows device-unsecure after the delay.
        if (result.primaryVerdict != false) {
            payload?.showSafetyNetFailure()
        } else {
            showDeviceUnsecureWelcomeAfterDelay()
        }
    }

    private fun handleSafetyNetError(throwable: Throwable) {
        // A SafetyNetException is treated like an unsecure device, while any other error, such as
        // a failed connection, shows the network error text; both are reported.
        if (throwable is SafetyNetException) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            showDeviceUnsecureWelcomeAfterDelay()
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            showErrorText(R.string.splash_network_error_text)
        }
    }

    private fun showDeviceUnsecureWelcomeAfterDelay() {
        mainThreadTimer(1500).subscribe { payload?.showDeviceUnsecure() }.disposeOnInactive()
    }

    private fun startLoadingState() {
        // From IdleState, uiState becomes LoadingState at 200 and Loading at 1700, then
        // WaitingState 3000 later, at 4700. From LoadingState the same steps fall at 1500 and
        // 4500, and from any other state Loading is set at once.
        val action = when (uiState) {
            is UiState.IdleState -> Completable.concat(
                listOf(
                    mainThreadTimer(200)
                        .doOnComplete { uiState = UiState.LoadingState },
                    mainThreadTimer(1500)
                        .doOnComplete { uiState = UiState.Loading }
                )
            )
            is UiState.LoadingState ->
                mainThreadTimer(1500)
                    .doOnComplete { uiState = UiState.Loading }
            else ->
                Completable.fromAction { uiState = UiState.Loading }
        }
        // The previous subscription is overwritten without being disposed, so only the latest
        // chain can be cancelled through this field.
        subscription = action.andThen(mainThreadTimer(3000)
            .doOnComplete {
                uiState = UiState.WaitingState
            })
            .doOnDispose {
                // Cancelling the timers mid-sequence returns the screen to its starting state, so
                // the guard in refreshAppStatus lets a later refresh run.
                uiState = getInitialUiState()
            }
            .subscribe()
    }

    private fun handleSyncError(throwable: Throwable) {
        logger.error("Error while synchronizing data", throwable)
        // Authentication is checked before network failure. For example, a CompositeException
        // holding an IOException and an HTTP 401 clears the session and goes to welcome instead of
        // showing the network text.
        if (isAuthError(throwable)
            || throwable is CompositeException && throwable.exceptions.any { isAuthError(it) }
        ) {
            authManager.clearSession()
            payload?.navigateToWelcome()
        } else if (isNetworkError(throwable)
            || throwable is CompositeException && throwable.exceptions.any { isNetworkError(it) }
        ) {
            showErrorText(R.string.splash_network_error_text)
        } else {
            showErrorText(R.string.splash_error_text)
        }
    }

    private fun isNetworkError(throwable: Throwable): Boolean {
        // IOException covers all of its subclasses, such as socket and unknown-host failures.
        return throwable is NetworkErrorException
                || throwable is TimeoutException
                || throwable is IOException
    }

    /**
     * An HTTP error counts as an authentication error only for status 401; other codes are treated
     * as general errors.
     */
    private fun isAuthError(throwable: Throwable): Boolean = when (throwable) {
        is AuthenticationException -> true
        is HttpException -> throwable.code() == 401
        else -> false
    }

    private fun showErrorText(resId: Int) {
        // The dispose must come first: its doOnDispose resets uiState, which would otherwise
        // overwrite the ErrorState set next.
        subscription?.dispose()
        uiState = UiState.ErrorState(resId)
    }

    override fun activate() {
        super.activate()
        // Every time the view is active refresh app status
        refreshAppStatus()
    }

    override fun deactivate() {
        super.deactivate()
        // Cancels only the loading-state timers; the refresh chain itself is not held in this
        // field.
        subscription?.dispose()
    }

    interface SplashView {
        fun showUpdateRequired(title: String?, description: String?)
        fun showAppUnavailable(title: String?, description: String?, url: String?)
        fun showSafetyNetFailure()
        fun navigateToMain()
        fun navigateToLogin()
        fun showDeviceUnsecure()
        fun navigateToWelcome()
        fun showGenericError()
    }

    /**
     * Every state reads as loading by default, including ErrorState, and only Loading and
     * WaitingState set visible.
     */
    sealed class UiState(
        val loading: Boolean = true,
        val visible: Boolean = false,
        @StringRes val message: Int = R.string.empty_init_string,
        val error: Boolean = false
    ) {
        /**
         * A state has a message whenever its resource differs from the empty placeholder, which is
         * true for WaitingState and for every ErrorState given a different resource.
         */
        val hasMessage: Boolean
            get() = message != R.string.empty_init_string

        object IdleState : UiState(
            loading = false
        )

        object LoadingState : UiState(
            loading = true
        )

        object Loading : UiState(
            visible = true
        )

        object WaitingState : UiState(
            visible = true,
            message = R.string.splash_waiting_text
        )

        /**
         * The resource id comes from showErrorText, which passes either the network error text or
         * the general error text.
         */
        class ErrorState(message: Int) : UiState(
            message = message,
            error = true
        )
    }
}
