/*
 * Manages the user's session: it keeps the API token in memory and in user preferences, calls the
 * authentication API to log in, renew and log out, and emits the resulting state on a behaviour
 * subject. A session becomes active when createAuthenticatedModule registers a CombinedModule in
 * ModuleRegistry, which needs the AppModule to be registered already; clearSession removes and
 * closes that module. Both login paths save the token first, then build the module, then schedule
 * notification token work; logout cancels that work before it sends the request. When renewal
 * fails, the kind of error decides the next state: network and 5xx errors keep AUTHENTICATED,
 * other HTTP errors drop the token.
 */
package com.gardabex.selfservice.core

import android.content.Context
import android.content.SharedPreferences
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.notifications.NotificationTokenWork
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.ws.ApiResponse
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.GardaBexAuthenticationApi
import com.gardabex.selfservice.ws.model.AppStatusResponse
import com.gardabex.selfservice.ws.model.Error
import com.gardabex.selfservice.ws.model.ErrorCode
import com.gardabex.selfservice.ws.model.ErrorResponse
import com.gardabex.selfservice.ws.model.FallbackError
import com.gardabex.selfservice.ws.model.ForgotPassword
import com.gardabex.selfservice.ws.model.ForgotPasswordBody
import com.gardabex.selfservice.ws.model.LoginBody
import com.gardabex.selfservice.ws.model.TokenInfo
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger
import net.gouline.kapsule.transitive
import retrofit2.HttpException
import java.io.Closeable
import java.io.IOException

class AuthManager(
        private val appContext: Context,
        private val authenticationApi: GardaBexAuthenticationApi,
        private val userPreferences: UserPreferences,
        private val appPreferences: SharedPreferences,
        private val analytics: AnalyticsLogger,
        private val gson: Gson,
        private val logger: KLogger
) {
  /**
   * The most recent item sent to the behaviour subject is re-emitted to all
   * new subscribers.
   */
  private val authStateSubject: BehaviorSubject<AuthState> = BehaviorSubject.create()

  /**
   * In-memory copy of the stored token. Null means it is not loaded yet, so sessionToken reads it from
   * preferences.
   */
  private var token: String? = null

  /**
   * Reads the stored token on first access and caches it; a null stored value is read from
   * preferences again on each access.
   */
  val sessionToken: String?
    get() {
      if (token == null) {
        token = userPreferences.apiToken
      }
      return token
    }

  init {
    userPreferences.initialize()
  }

  /**
   * True whenever a token is stored, even before any authenticated module has been created.
   */
  fun isLoggedIn(): Boolean {
    return sessionToken != null
  }

  /**
   * Defaults to true when the flag has never been written.
   */
  fun isFirstLaunch(): Boolean {
    return appPreferences.getBoolean("com.gardabex.selfservice.first_launch_of_app", true)
  }

  fun setFirstLaunch(status: Boolean) {
    appPreferences.edit().putBoolean("com.gardabex.selfservice.first_launch_of_app", status).apply()
  }

  fun getAppStatus(): Single<AppStatusResponse> {
    return authenticationApi.getAppStatus().map(
        this::extractAppStatus)
  }

  /** Renew the existing access token. */
  fun renewToken(): Completable {
    // require throws IllegalArgumentException at call time, before any Completable exists, so
    // callers must check isLoggedIn first.
    require(sessionToken != null) { "Token shouldn't be null when trying to renew it" }
    // One new thread serves both subscription and downstream delivery, so the request leaves the
    // caller's thread.
    val scheduler = Schedulers.newThread()

    return authenticationApi.refreshToken(TokenInfo(sessionToken!!))
        .doOnSuccess(
            { response ->
              handleRefreshSuccess(response)
            })
        .doOnError(
            { error ->
              handleRefreshError(error)
            })
        .observeOn(scheduler)
        .subscribeOn(scheduler)
        .ignoreElement()
  }

  fun forgotPassword(userIdentification: String): Single<ForgotPassword> {
    return authenticationApi
        .forgotPassword(ForgotPasswordBody(userIdentification))
        .map { response -> extractForgotPassword(response) }
  }

  /**
   * Updates the cache and the stored token together and stamps the save time in milliseconds; null
   * clears the stored token but still writes a timestamp.
   */
  fun saveToken(newToken: String?) {
    token = newToken

    userPreferences.apiToken = newToken
    System.currentTimeMillis()
    userPreferences.apiTokenTimestamp = System.currentTimeMillis()
  }

  /** Clears the current session. */
  fun clearSession() {
    userPreferences.clear()

    // Removing the module lets a later createAuthenticatedModule pass its precondition; the
    // removed module is closed only if it implements Closeable.
    ModuleRegistry.modules.remove(CombinedModule::class)
        .let { currentModule ->
          (currentModule as? Closeable)?.close()
        }
    authStateSubject.onNext(AuthState.NOT_AUTHENTICATED)
    token = null

    analytics.setUserProperty("customer_type", null)
    analytics.setUserProperty("customer_id", null)
    analytics.setCurrentScreen(null)
  }

  /** Creates the authenticated module when a token is stored. */
  fun restoreSession() {
    // With a module already registered, this fails the checkState in createAuthenticatedModule.
    if (sessionToken != null) {
      createAuthenticatedModule()
    } else {
      authStateSubject.onNext(AuthState.NOT_AUTHENTICATED)
    }
  }

  /** Login remotely and locally. */
  fun login(username: String, password: String): Completable {
    // Completes only if handleLoginResponse returns normally; any exception it throws becomes the
    // Completable's error.
    return authenticationApi.login(LoginBody(username, password))
        .doOnSuccess(
            { response ->
              handleLoginResponse(response)
            })
        .ignoreElement()
  }

  /**
   * Runs synchronously; if a module is already registered it throws IllegalStateException after
   * the token has already been saved.
   */
  fun loginWithToken(token: String) {
    saveToken(token)
    createAuthenticatedModule()
    NotificationTokenWork.schedule(appContext, logger)
  }

  fun logout(): Completable {
    // Logout goes through the combined module's API and sessionToken!!, so it needs an active session
    // with a token.
    Preconditions.checkState(ModuleRegistry.isRegistered(CombinedModule::class))
    val authenticatedModule = ModuleRegistry.modules[CombinedModule::class] as CombinedModule
    // The request and its TokenInfo are built when logout() is called, but the request is sent
    // only after the cancel step; if it fails, the notification work stays cancelled while the
    // session remains.
    return Completable.fromAction { NotificationTokenWork.cancel(appContext, logger) }
        .andThen(authenticatedModule.gardaBexApi.logout(TokenInfo(sessionToken!!)))
        .doOnSuccess(
            { response -> handleLogoutResponse(response) })
        .ignoreElement()
  }

  /**
   * Null data, or data whose token is null, saves null and so clears the stored token; data of
   * another type fails the cast with ClassCastException.
   */
  private fun handleRefreshSuccess(response: ApiResponse<*>) {
    val tokenInfo = response.data as TokenInfo?
    saveToken(tokenInfo?.token)

    if (sessionToken != null) {
      logger.debug { "Renewal token is present" }
    } else {
      logger.error { "Renewal token is null!" }

      // If hasData is true, data arrived without a usable token and is recorded as malformed;
      // otherwise it is recorded as missing.
      val errorResponse: ErrorResponse = if (response.hasData) {
        ErrorResponse(Error(FallbackError.FALLBACK_MALFORMED_DATA.errorText, null))
      } else {
        ErrorResponse(Error(FallbackError.FALLBACK_NO_DATA.errorText, null))
      }
      FirebaseCrashlytics.getInstance()
          .recordException(RefreshTokenException(errorResponse = errorResponse))
      authStateSubject.onNext(AuthState.NOT_AUTHENTICATED)

      // Throwing turns the success into an error, which the later doOnError then sends to its else
      // branch.
      throw AuthenticationException(response.error)
    }
  }

  /**
   * For example, 503 goes to handleServerError and keeps the token, while any code below 500, such
   * as 401, goes to handleHttpError, which clears it.
   */
  private fun handleRefreshError(error: Throwable) {
    when (error) {
      is IOException -> handleNoNetwork()
      is HttpException -> {
        val code = error.code()
        if (code >= 500) {
          handleServerError()
        } else {
          handleHttpError(error)
        }
      }
      else -> {
        // Other errors change neither the token nor the auth state.
        logger.error { "Unhandled refresh token exception: $error" }
        FirebaseCrashlytics.getInstance().recordException(error)
      }
    }
  }

  /**
   * Returns the payload when present; otherwise it throws, so the Single from forgotPassword
   * fails.
   */
  private fun extractForgotPassword(response: ApiResponse<*>): ForgotPassword {
    val forgotPassword = response.data as ForgotPassword?
    if (forgotPassword == null) {
      // Either code sends the user to customer care. A null error matches neither and becomes a
      // GardaBexApiException.
      val shouldContactSupport =
          response.error?.code == ErrorCode.CONTACT_CUSTOMER_CARE
              || response.error?.code ?: null == ErrorCode.MULTIPLE_CUSTOMERS_FOUND
      if (shouldContactSupport) {
        throw ContactSupportException(response.error)
      }
      throw GardaBexApiException(response.error)
    }
    return forgotPassword
  }

  private fun extractAppStatus(apiResponse: ApiResponse<*>): AppStatusResponse {
    val data = apiResponse.dataOrThrow
    // Data of another type fails here with ClassCastException.
    return data as AppStatusResponse
  }

  private fun handleHttpError(error: HttpException) {
    logger.debug { "Handling 401 and other Errors..." }

    // State and token are cleared before the body is parsed, so they are dropped even if parsing
    // throws.
    authStateSubject.onNext(AuthState.NOT_AUTHENTICATED)
    saveToken(null)

    var response: ErrorResponse? = gson
        .fromJson<ErrorResponse>(
            error
                .response()
                ?.errorBody()?.string(),
            ErrorResponse::class.java)

    // Gson returns null for a null body, so a missing body is recorded as no data, and a body
    // without an error field as malformed.
    if (response == null) {
      logger.debug { "Response null" }
      response =
          ErrorResponse(Error(FallbackError.FALLBACK_NO_DATA.errorText, null))
    } else {
      logger.debug { "Response not null" }
      if (response.error == null) {
        response =
            ErrorResponse(Error(FallbackError.FALLBACK_MALFORMED_DATA.errorText, null))
      }
    }

    logger.error { "Detected error: $response" }

    FirebaseCrashlytics.getInstance()
        .recordException(RefreshTokenException(errorResponse = response))
  }

  private fun handleServerError() {
    logger.debug { "Handling 5xx Error..." }

    // Only the failure is recorded; the token and module stay in place.
    authStateSubject.onNext(AuthState.AUTHENTICATED)

    val errorResponse = ErrorResponse(Error(FallbackError.FALLBACK_NO_DATA.errorText, null))
    FirebaseCrashlytics.getInstance()
        .recordException(RefreshTokenException(errorResponse = errorResponse))
  }

  /**
   * Keeps the token, and nothing is sent to Crashlytics.
   */
  private fun handleNoNetwork() {
    logger.debug { "Handling no network..." }

    authStateSubject.onNext(AuthState.AUTHENTICATED)
  }

  private fun handleLoginResponse(response: ApiResponse<*>) {
    // Success needs both flags; a successful response with null data still fails with
    // AuthenticationException.
    if (response.isSuccessful && response.data != null) {
      logger.debug { "Login successful" }
      // The token is saved before the module is created, so sessionToken is set by the time
      // AUTHENTICATED is emitted.
      saveToken((response.data as TokenInfo).token)
      createAuthenticatedModule()
      NotificationTokenWork.schedule(appContext, logger)
    } else {
      logger.debug { "Login failed with error $response" }
      // Only this code maps to BlockedUserException; every other failure maps to
      // AuthenticationException.
      if (response.error?.code == ErrorCode.API_ERROR_LOGIN_APP_DENIED) {
        throw BlockedUserException(response.error)
      }
      throw AuthenticationException(response.error)
    }
  }

  private fun handleLogoutResponse(response: ApiResponse<*>) {
    // Only a successful response clears the local session; otherwise the session stays and the
    // error reaches the subscriber.
    if (response.isSuccessful) {
      clearSession()
    } else {
      throw GardaBexApiException(response.error)
    }
  }

  private fun createAuthenticatedModule() {
    Preconditions.checkState(!ModuleRegistry.isRegistered(CombinedModule::class),
        "AuthenticatedModule already exists")
    // Throws NullPointerException if AppModule has not been registered.
    val appModule = ModuleRegistry.modules[AppModule::class] as AppModule
    logger.info("Creating AuthenticatedModule...")
    val combinedModule = CombinedModule(
        appModule,
        ServiceContainer()).transitive()
    logger.info { "Authenticated module created" }
    ModuleRegistry.registerModule(
        CombinedModule::class,
        combinedModule)
    // Emitted only after registration, so subscribers reacting to AUTHENTICATED find the module in
    // the registry.
    authStateSubject.onNext(AuthState.AUTHENTICATED)
  }
}
