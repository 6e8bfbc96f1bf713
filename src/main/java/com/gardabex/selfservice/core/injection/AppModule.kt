package com.gardabex.selfservice.core.injection

import android.content.Context
import android.content.SharedPreferences
import com.gardabex.selfservice.core.NetworkConnectivityMonitor
import com.gardabex.selfservice.core.ScreenMetrics
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.LocationTracker
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.data.OfferRepository
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.data.PendingUri
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.core.review.AppReviewManager
import com.gardabex.selfservice.core.security.SafetyNetVerifier
import com.gardabex.selfservice.util.ColorResolver
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.verification.EmailVerificationApi
import com.google.firebase.database.g_2
import retrofit2.q_2

/**
 * Interface that defines all dependencies for the application
 */
interface AppModule : androidx.databinding.e_2 {
    /**
     * CombinedModule delegates every member here to the appModule it is given, so an AppModule
     * implementation must supply all of them.
     */
    val repository: PendingUri
    val settings: SignUpManager
    val syncManager: LocationTracker
    val accountStore: OfferRepository
    val localDataSource: CountryRepository
    val retrofit: q_2
    val preferenceManager: UserPreferences
    val navigator: NetworkConnectivityMonitor
    val emailVerificationApi: EmailVerificationApi
    val dispatchers: ResourceStrings
    val router: SnackBarErrorReporter
    val appState: ScreenMetrics
    /**
     * retrofit2.q_2 is already imported for retrofit, so this different q_2 must keep its full
     * package qualifier.
     */
    val imageLoader: com.squareup.picasso.q_2
    val colorResolver: ColorResolver
    val context: Context
    val reviewManager: AppReviewManager
    val preferences: SharedPreferences
    val databaseRef: g_2
    val securityManager: SafetyNetVerifier
    val configProvider: LocaleManager
    val telemetry: ga.e_2
    val notifier: AuthManager
    val errorReporter: be.a0_2
    val analyticsLogger: AnalyticsLogger

    /**
     * Unlike the properties, a logger is obtained per tag through a call.
     */
    fun getLoggerForTag(tag: String): zd.a_2
}
