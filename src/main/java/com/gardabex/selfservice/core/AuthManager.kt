package com.gardabex.selfservice.core

import android.content.Context
import android.content.SharedPreferences
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.notifications.cancel
import com.gardabex.selfservice.core.notifications.schedule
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
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ga.e_2
import lb.b_2
import lb.s_2
import retrofit2.HttpException
import java.io.Closeable
import java.io.IOException

class AuthManager(
        private val appContext: Context,
        private val authenticationApi: GardaBexAuthenticationApi,
        private val userPreferences: UserPreferences,
        private val appPreferences: SharedPreferences,
        private val analytics: AnalyticsLogger,
        private val gson: e_2,
        private val logger: zd.a_2
) {
  /**
   * The most recent item sent to the behaviour subject is re-emitted to all
   * new subscribers.
   */
  private val authStateSubject: kc.a_2<AuthState> = kc.a_2.s0()

  /**
   * In-memory copy of the stored token. Null means it is not loaded yet, so token2 reads it from
   * preferences.
   */
  private var token: String? = null

  val token2: String?
    get() {
      // A stored null is never cached, so every read goes back to preferences until a token is
      // saved.
      if (token == null) {
        token = userPreferences.apiToken
      }
      return token
    }

  init {
    userPreferences.initialize()
  }

  fun isLoggedIn(): Boolean {
    return token2 != null
  }

  fun isFirstLaunch(): Boolean {
    return appPreferences.getBoolean("com.gardabex.selfservice.first_launch_of_app", true)
  }

  fun setFirstLaunch(status: Boolean) {
    appPreferences.edit().putBoolean("com.gardabex.selfservice.first_launch_of_app", status).apply()
  }

  fun getAppStatus(): s_2<AppStatusResponse> {
    return authenticationApi.getAppStatus().r(
        this::extractAppStatus)
  }

  /** Renew the existing access token. */
  fun renewToken(): b_2 {
    // Throws IllegalArgumentException when there is no token to send.
    require(token2 != null) { "Token shouldn't be null when trying to renew it" }
    val scheduler = jc.a_2.d()

    return authenticationApi.refreshToken(TokenInfo(token2!!))
        .i(
            { response ->
              handleRefreshSuccess(response)
            })
        .g(
            { error ->
              handleRefreshError(error)
            })
        .t(scheduler)
        .C(scheduler)
        .p()
  }

  fun forgotPassword(userIdentification: String): s_2<ForgotPassword> {
    return authenticationApi
        .forgotPassword(ForgotPasswordBody(userIdentification))
        .r { response -> extractForgotPassword(response) }
  }

  /**
   * The memory copy and the stored copy change together. The timestamp is epoch milliseconds and
   * is also written when the token is set to null.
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

    // The combined module is removed and closed before NOT_AUTHENTICATED is emitted, so a fresh
    // module can be created for the next login.
    ModuleRegistry.modules.remove(CombinedModule::class)
        .let { currentModule ->
          (currentModule as? Closeable)?.close()
        }
    authStateSubject.h(AuthState.NOT_AUTHENTICATED)
    token = null

    analytics.setUserProperty("customer_type", null)
    analytics.setUserProperty("customer_id", null)
    analytics.setCurrentScreen(null)
  }

  /** Creates the authenticated module when a token is stored. */
  fun restoreSession() {
    // createAuthenticatedModule emits AUTHENTICATED itself, so only the no-token branch emits
    // here.
    if (token2 != null) {
      createAuthenticatedModule()
    } else {
      authStateSubject.h(AuthState.NOT_AUTHENTICATED)
    }
  }

  /** Login remotely and locally. */
  fun login(username: String, password: String): b_2 {
    return authenticationApi.login(LoginBody(username, password))
        .i(
            { response ->
              handleLoginResponse(response)
            })
        .p()
  }

  fun loginWithToken(token: String) {
    saveToken(token)
    createAuthenticatedModule()
    schedule(appContext, logger)
  }

  fun logout(): b_2 {
    // Logout goes through the combined module's API and token2!!, so it needs an active session
    // with a token.
    s7.l_2.g(ModuleRegistry.isRegistered(CombinedModule::class))
    val authenticatedModule = ModuleRegistry.of<CombinedModule>()
    return b_2.u { cancel(appContext, logger) }
        .e(authenticatedModule.gardaBexApi().logout(TokenInfo(token2!!)))
        .i(
            { response -> handleLogoutResponse(response) })
        .p()
  }

  /**
   * A response whose token is null still overwrites the stored token with null before the error is
   * raised.
   */
  private fun handleRefreshSuccess(response: ApiResponse) {
    val tokenInfo = response.data as TokenInfo?
    saveToken(tokenInfo?.token)

    if (token2 != null) {
      logger.q { "Renewal token is present" }
    } else {
      logger.c { "Renewal token is null!" }

      // The response has data but no token, so it is reported as malformed data. With no data at
      // all it is reported as no data.
      val errorResponse: ErrorResponse = if (response.hasData) {
        ErrorResponse(Error(FallbackError.FALLBACK_MALFORMED_DATA.errorText, null))
      } else {
        ErrorResponse(Error(FallbackError.FALLBACK_NO_DATA.errorText, null))
      }
      FirebaseCrashlytics.getInstance()
          .recordException(RefreshTokenException(errorResponse = errorResponse))
      authStateSubject.h(AuthState.NOT_AUTHENTICATED)

      throw AuthenticationException(errorResponse = response.error)
    }
  }

  private fun handleRefreshError(error: Throwable) {
    // Network failures and 5xx keep the session. Any other HTTP status ends it. Other errors are
    // only logged and recorded.
    when (error) {
      is IOException -> handleNoNetwork()
      is HttpException -> {
        val code = error.a()
        // For example, 503 keeps the user logged in, while 401 or any other code below 500 clears
        // the token.
        if (code >= 500) {
          handleServerError()
        } else {
          handleHttpError(error)
        }
      }
      else -> {
        logger.c { "Unhandled refresh token exception: $error" }
        FirebaseCrashlytics.getInstance().recordException(error)
      }
    }
  }

  private fun extractForgotPassword(response: ApiResponse): ForgotPassword {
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

  private fun extractAppStatus(apiResponse: ApiResponse): AppStatusResponse {
    val data = apiResponse.dataOrThrow
    // Throws ClassCastException if the data is not an AppStatusResponse.
    return data as AppStatusResponse
  }

  private fun handleHttpError(error: HttpException) {
    logger.q { "Handling 401 and other Errors..." }

    // The session is ended before the error body is read. No body becomes FALLBACK_NO_DATA, and a
    // body without an error becomes FALLBACK_MALFORMED_DATA.
    authStateSubject.h(AuthState.NOT_AUTHENTICATED)
    saveToken(null)

    var response: ErrorResponse? = gson
        .h<ErrorResponse>(
            error
                .d()
                ?.d()?.i(),
            ErrorResponse::class.java)

    if (response == null) {
      logger.q { "Response null" }
      response =
          ErrorResponse(Error(FallbackError.FALLBACK_NO_DATA.errorText, null))
    } else {
      logger.q { "Response not null" }
      if (response.error == null) {
        response =
            ErrorResponse(Error(FallbackError.FALLBACK_MALFORMED_DATA.errorText, null))
      }
    }

    logger.c { "Detected error: $response" }

    FirebaseCrashlytics.getInstance()
        .recordException(RefreshTokenException(errorResponse = response))
  }

  private fun handleServerError() {
    logger.q { "Handling 5xx Error..." }

    // A server fault is treated as temporary, so the current token stays valid.
    authStateSubject.h(AuthState.AUTHENTICATED)

    val errorResponse = ErrorResponse(Error(FallbackError.FALLBACK_NO_DATA.errorText, null))
    FirebaseCrashlytics.getInstance()
        .recordException(RefreshTokenException(errorResponse = errorResponse))
  }

  private fun handleNoNetwork() {
    logger.q { "Handling no network..." }

    authStateSubject.h(AuthState.AUTHENTICATED)
  }

  private fun handleLoginResponse(response: ApiResponse) {
    // A successful response with null data still takes the failure path.
    if (response.isSuccessful && response.data != null) {
      logger.q { "Login successful" }
      saveToken((response.data as TokenInfo).token)
      createAuthenticatedModule()
      schedule(appContext, logger)
    } else {
      logger.q { "Login failed with error $response" }
      // Only APP_DENIED maps to BlockedUserException. Every other failure, including a null error,
      // becomes AuthenticationException.
      if (response.error?.code == ErrorCode.API_ERROR_LOGIN_APP_DENIED) {
        throw BlockedUserException(errorResponse = response.error)
      }
      throw AuthenticationException(errorResponse = response.error)
    }
  }

  private fun handleLogoutResponse(response: ApiResponse) {
    // Local state is cleared only after the server confirms. On failure the session stays intact.
    if (response.isSuccessful) {
      clearSession()
    } else {
      throw GardaBexApiException(response.error)
    }
  }

  private fun createAuthenticatedModule() {
    // Calling this twice without clearSession in between fails this check.
    s7.l_2.c(!ModuleRegistry.isRegistered(CombinedModule::class),
        "AuthenticatedModule already exists")
    val appModule = ModuleRegistry.of<AppModule>()
    logger.p("Creating AuthenticatedModule...")
    val combinedModule = ef.c_2.a(CombinedModule(
        appModule,
        ServiceContainer()))
    logger.n { "Authenticated module created" }
    ModuleRegistry.registerModule(
        CombinedModule::class,
        combinedModule)
    // Emitted after registration, so subscribers can already look up the module.
    authStateSubject.h(AuthState.AUTHENTICATED)
  }
}
