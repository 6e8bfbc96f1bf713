/*
 * Builds the app-wide objects once and hands them out through the AppModule interface. These
 * include a private SharedPreferences file, a key store manager, one Gson, a TLS 1.2-only base
 * OkHttpClient, two Retrofit instances with their API interfaces, and the managers and
 * repositories built on them. Most override getters return a private field, so callers share one
 * instance. Properties are initialized in declaration order, and many initializers read other
 * members through those getters. A field must therefore be declared above any initializer that
 * reaches it, or the consumer receives null.
 */
package com.gardabex.selfservice

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.LocationTracker
import com.gardabex.selfservice.core.NetworkConnectivityMonitor
import com.gardabex.selfservice.core.ScreenMetrics
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.data.OfferRepository
import com.gardabex.selfservice.core.data.PendingUri
import com.gardabex.selfservice.core.firebase.FirebaseAnalyticsTracker
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.core.review.AppReviewManager
import com.gardabex.selfservice.core.security.KeyStoreManager
import com.gardabex.selfservice.core.security.SafetyNetVerifier
import com.gardabex.selfservice.util.ColorResolver
import com.gardabex.selfservice.util.DateTimeAdapter
import com.gardabex.selfservice.util.LocalDateAdapter
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.verification.EmailVerificationApi
import com.gardabex.selfservice.verification.emailVerificationApiInterceptor
import com.gardabex.selfservice.ws.GardaBexApiInterceptor
import com.gardabex.selfservice.ws.GardaBexAuthenticationApi
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import mu.KotlinLogging
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

internal class ServiceModule(private val appContext: Context) : AppModule {
    /**
     * Returns a logger named by the tag; each manager below gets one with its own tag.
     */
    override fun getLoggerForTag(tag: String): KLogger {
        return KotlinLogging.logger(tag)
    }

    override val context: Context
        get() = appContext
    /**
     * One private file named app_prefs, passed to the key store fallback and to AuthManager.
     */
    override val preferences: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    /**
     * Chooses by API level: 23 and up use AndroidKeyStoreManager, so a device on API 21 gets
     * RsaWrappedKeyManager, which is given context and preferences.
     */
    val keyStoreManager: KeyStoreManager =
        if (Build.VERSION.SDK_INT >= 23) KeyStoreManager.AndroidKeyStoreManager() else KeyStoreManager.RsaWrappedKeyManager(
            context,
            preferences
        )
    override val colorResolver: ColorResolver = ColorResolver(context)
    /**
     * Needs keyStoreManager, so it must stay below it.
     */
    private val sharedPrefs = UserPreferences(context, keyStoreManager)
    private val configurationManager: LocaleManager =
        LocaleManager(getLoggerForTag("LocaleManager"), context)
    private val analyticsTracker: FirebaseAnalyticsTracker =
        FirebaseAnalyticsTracker(context)
    /**
     * serializeNulls writes null fields as JSON null instead of dropping them. nullSafe wraps each
     * adapter so null dates are read and written as null without reaching DateTimeAdapter or
     * LocalDateAdapter.
     */
    private val gsonInstance: Gson = GsonBuilder().serializeNulls()
        .registerTypeAdapter(ZonedDateTime::class.java, DateTimeAdapter().nullSafe())
        .registerTypeAdapter(org.threeten.bp.LocalDate::class.java, LocalDateAdapter().nullSafe())
        .create()

    // Base client that only allows TLS 1.2 with a fixed set of cipher suites
    private val secureHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectionSpecs(Collections.singletonList(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
            )
            .build()
        )).build()
    /**
     * Its client comes from httpClient, so ChuckerInterceptor and the 10 second call timeout are
     * set before GardaBexApiInterceptor. Calls are subscribed on the io scheduler, and Retrofit
     * rejects a base_url whose path does not end in a slash.
     */
    private val gardabexRetrofit: Retrofit = Retrofit.Builder()
        .client(
            httpClient {
                addInterceptor(
                    GardaBexApiInterceptor(configProvider)
                )
            }
        ).addConverterFactory(
            GsonConverterFactory.create(gsonInstance)
        ).addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
        )
        .baseUrl(appContext.getString(R.string.base_url)).build()
    /**
     * Kept apart from gardabexRetrofit because it needs a second interceptor and its own base URL.
     * The shared Gson keeps date handling the same for both.
     */
    private val emailVerificationApiRetrofit: Retrofit = Retrofit.Builder()
        .client(httpClient {
            // Application interceptors run in the order added: ChuckerInterceptor, then
            // GardaBexApiInterceptor, then emailVerificationApiInterceptor, so Chucker sees each
            // request before the other two.
            addInterceptor(
                GardaBexApiInterceptor(configProvider)
            )
            addInterceptor(
                emailVerificationApiInterceptor
            )
        }).addConverterFactory(
            GsonConverterFactory.create(gsonInstance)
        ).addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
        )
        .baseUrl(appContext.getString(R.string.email_verification_url)).build()
    val authenticationApi: GardaBexAuthenticationApi = gardabexRetrofit.create(GardaBexAuthenticationApi::class.java)
    override val emailVerificationApi: EmailVerificationApi =
        emailVerificationApiRetrofit.create(EmailVerificationApi::class.java)
    /**
     * Reads preferenceManager, analyticsLogger and telemetry through their getters. Their fields
     * sharedPrefs, analyticsTracker and gsonInstance are declared above, so none is null here.
     */
    private val authenticationManager: AuthManager = AuthManager(
        context, authenticationApi, preferenceManager,
        preferences, analyticsLogger, telemetry, getLoggerForTag("AuthenticationManager")
    )
    private val userManager: SignUpManager =
        SignUpManager(getLoggerForTag("SignUpManager"), authenticationApi, emailVerificationApi, configProvider)
    override val securityManager: SafetyNetVerifier = SafetyNetVerifier(context)
    private val resourceUtils = ResourceStrings(context)
    /**
     * dispatchers returns resourceUtils, which is why resourceUtils is declared on the line just
     * before.
     */
    private val notificationManager =
        SnackBarErrorReporter(getLoggerForTag("NotificationManager"), dispatchers)
    /**
     * Persistence must be enabled before the instance is used for anything else, or Firebase
     * throws.
     */
    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()
        .apply {
            setPersistenceEnabled(true)
        }
    /**
     * createPicasso reads errorReporter, whose field secureHttpClient is already set at this
     * point.
     */
    private val picasso = createPicasso()
    private val countryManager: CountryRepository = CountryRepository(getLoggerForTag("CountryManager"), authenticationApi)
    /**
     * databaseRef returns database, so this must come after the database field.
     */
    private val offerManager =
        OfferRepository(
            databaseRef,
            configProvider,
            getLoggerForTag("OfferManager")
        )
    private val locationManager = LocationTracker(context, getLoggerForTag("LocationManager"))
    private val appInfo = NetworkConnectivityMonitor(context)
    private val dataStore = PendingUri()
    override val reviewManager: AppReviewManager = AppReviewManager(context, preferenceManager)

    // Image loader sharing the base client with a 50 MB disk cache
    private fun createPicasso(): Picasso {
        // The cache is 50 * 1024 * 1024 = 52,428,800 bytes in the app cache directory. The client
        // is the base one, so images load without Chucker or the 10 second timeout.
        return Picasso.Builder(context)
            .downloader(OkHttp3Downloader(errorReporter.newBuilder().cache(Cache(context.cacheDir, 50 * 1024 * 1024L)).build()))
            .build()
    }

    /**
     * Each getter hands out the field built above rather than a new object, so every consumer of
     * AppModule shares one instance.
     */
    override val telemetry: Gson
        get() = gsonInstance
    override val accountStore: OfferRepository
        get() = offerManager
    override val configProvider: LocaleManager
        get() = configurationManager
    override val databaseRef: FirebaseDatabase
        get() = database
    override val dispatchers: ResourceStrings
        get() = resourceUtils
    override val settings: SignUpManager
        get() = userManager
    override val analyticsLogger: FirebaseAnalyticsTracker
        get() = analyticsTracker
    override val errorReporter: OkHttpClient
        get() = secureHttpClient
    override val imageLoader: Picasso
        get() = picasso
    override val localDataSource: CountryRepository
        get() = countryManager
    override val navigator: NetworkConnectivityMonitor
        get() = appInfo
    override val notifier: AuthManager
        get() = authenticationManager
    override val repository: PendingUri
        get() = dataStore
    override val retrofit: Retrofit
        get() = gardabexRetrofit
    override val router: SnackBarErrorReporter
        get() = notificationManager
    /**
     * A new ScreenMetrics is built on every read; unlike the other members it is not kept.
     */
    override val appState: ScreenMetrics
        get() = ScreenMetrics(context)
    override val syncManager: LocationTracker
        get() = locationManager
    /**
     * sharedPrefs is set before the initializers of authenticationManager and reviewManager read
     * this getter.
     */
    override val preferenceManager: UserPreferences
        get() = sharedPrefs

    // Derives a client from the base client with the shared interceptor and a 10 second timeout, then applies [block]
    private fun httpClient(block: OkHttpClient.Builder.() -> OkHttpClient.Builder): OkHttpClient =
        block(
            (errorReporter.newBuilder())
                .addInterceptor(ChuckerInterceptor(context))
                .callTimeout(10, TimeUnit.SECONDS)
        ).build()

}
