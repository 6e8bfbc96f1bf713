/*
 * Interface that lists application-wide dependencies as read-only properties, plus a factory for
 * tagged loggers. Because it extends DataBindingComponent, an implementation can also be given to
 * the data-binding library as its component. Choose a property by its declared type, which the
 * code fixes, rather than by its name.
 */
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
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import mu.KLogger
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Interface that defines all dependencies for the application
 */
interface AppModule : androidx.databinding.DataBindingComponent {
    /**
     * Every member is a val, so callers only read dependencies; how each one is built and whether
     * it is shared is up to the implementing class.
     */
    val repository: PendingUri
    val settings: SignUpManager
    val syncManager: LocationTracker
    val accountStore: OfferRepository
    val localDataSource: CountryRepository
    val retrofit: Retrofit
    val preferenceManager: UserPreferences
    val navigator: NetworkConnectivityMonitor
    val emailVerificationApi: EmailVerificationApi
    val dispatchers: ResourceStrings
    val router: SnackBarErrorReporter
    val appState: ScreenMetrics
    val imageLoader: Picasso
    val colorResolver: ColorResolver
    val context: Context
    val reviewManager: AppReviewManager
    val preferences: SharedPreferences
    val databaseRef: FirebaseDatabase
    val securityManager: SafetyNetVerifier
    val configProvider: LocaleManager
    val telemetry: Gson
    val notifier: AuthManager
    val errorReporter: OkHttpClient
    /**
     * FirebaseAnalyticsTracker is one implementation of this type.
     */
    val analyticsLogger: AnalyticsLogger

    /**
     * Returns a kotlin-logging KLogger for the given tag; whether a repeated tag gets the same
     * instance depends on the implementation.
     */
    fun getLoggerForTag(tag: String): KLogger
}
