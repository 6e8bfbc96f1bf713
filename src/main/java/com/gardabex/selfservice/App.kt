/*
 * Sets up process-wide state when the application starts. It builds a ServiceModule, registers it
 * in ModuleRegistry under AppModule, injects this class's own fields from it and makes it the
 * default data binding component. On Android 8.0 and above it creates the credit card notification
 * channel, then records whether push notifications are enabled as an analytics user property. It
 * also installs a global RxJava error handler and refreshes the locale whenever the configuration
 * changes.
 */
package com.gardabex.selfservice

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import app.coordinator.SplashGateCallbacks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

class App : Application(),
    Injects<AppModule> {
    /**
     * Filled by inject(module) in initInjection, then read from onConfigurationChanged and
     * trackPushNotificationState.
     */
    private val localeManager: LocaleManager by required { configProvider }
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    private fun trackPushNotificationState() {
        // Below API 26 only the app-wide switch counts. From 26 on, the credit card channel must
        // also not be set to IMPORTANCE_NONE. For example, notifications allowed but the channel
        // blocked gives "disabled".
        val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getSystemService(NotificationManager::class.java)!!.getNotificationChannel(
                    getString(R.string.notification_channel_credit_card_id)
                ).importance != NotificationManager.IMPORTANCE_NONE)
        analytics.setUserProperty("push_notifications", if (notificationsEnabled) "enabled" else "disabled")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeManager.updateLocale()
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(SplashGateCallbacks())
        // Initialized before the module is built, so ThreeTen time-zone data is loaded before any
        // code that uses zoned dates runs.
        AndroidThreeTen.init(this)
        initInjection()
        // The registered app module also serves as the default data binding component
        val module = ModuleRegistry.modules[AppModule::class]
        // The !is check also catches a null lookup, so a missing registration fails here with
        // ModuleNotFoundException.
        if (module !is AppModule)
            throw ModuleNotFoundException("Module of type " + AppModule::class.java.simpleName + " not found")
        DataBindingUtil.setDefaultComponent(module)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createCreditCardNotificationChannel()
        RxJavaPlugins.setErrorHandler { reportRxError(it) }
        // Runs after the channel has been created above, so on API 26 and later the channel lookup
        // finds it.
        trackPushNotificationState()
    }

    // Errors that Rx could not deliver are only reported, anything else is rethrown
    private fun reportRxError(e: Throwable) =
        when (e) {
            is UndeliverableException -> FirebaseCrashlytics.getInstance().recordException(e)
            else -> throw e
        }

    private fun initInjection() {
        val module = ServiceModule(this)
        ModuleRegistry.registerModule(AppModule::class, module)
        // Registration comes first, so the module is in ModuleRegistry before the session is
        // restored. inject(module) then fills localeManager and analytics, which are read only
        // after this.
        module.notifier.restoreSession()
        inject(module)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createCreditCardNotificationChannel() {
        // Recreating a channel with an existing id does not duplicate it, so calling this on every
        // start is harmless.
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(
                getString(R.string.notification_channel_credit_card_id),
                getString(R.string.notification_channel_credit_card_name),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
    }
}
