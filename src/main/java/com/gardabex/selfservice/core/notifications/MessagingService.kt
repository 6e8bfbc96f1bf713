/*
 * Receives Firebase Cloud Messaging callbacks. A push notification with a non-blank body is shown
 * to the user as a closable snackbar message, while data payload keys are only logged. A refreshed
 * device token schedules background re-registration through NotificationTokenWork, but only when
 * the user is logged in. Kapsule supplies the dependencies from the AppModule registered in
 * ModuleRegistry, and the init block injects them so they are ready before any callback runs.
 */
package com.gardabex.selfservice.core.notifications

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

import mu.KLogger

class MessagingService : FirebaseMessagingService(), Injects<AppModule> {

    private object LoggerProvider : (AppModule) -> KLogger {
        override fun invoke(module: AppModule) = module.getLoggerForTag("MessagingService")
    }

    private object AuthManagerProvider : (AppModule) -> AuthManager {
        override fun invoke(module: AppModule) = module.notifier
    }

    private object NotificationManagerProvider : (AppModule) -> SnackBarErrorReporter {
        override fun invoke(module: AppModule) = module.router
    }

    private val logger: KLogger by required(LoggerProvider)

    private val authManager: AuthManager by required(AuthManagerProvider)

    private val notificationManager: SnackBarErrorReporter by required(NotificationManagerProvider)

    /**
     * Casts the registered AppModule; with no registration this cast fails and the service cannot
     * be created.
     */
    init {
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        message.notification?.let {
            logger.info { "Notification received: '${it.title}: ${it.body}'" }

            // Blank or null bodies are logged above but not shown, so the !! below cannot fail.
            if (!it.body.isNullOrBlank()) {
                notificationManager.showMessage(
                    SnackBarMessage(
                        message = it.body!!,
                        iconResId = R.drawable.ic_push_message_snackbar_icon,
                        showCloseButton = true
                    )
                )
            }
        }

        // Only the keys are logged, not the values.
        message.data.run {
            if (isNotEmpty()) {
                logger.info { "Data received: ${keys}" }
            }
        }
    }

    override fun onNewToken(token: String) {
        logger.debug { "Received new token from Firebase SDK" }

        // Logged-out users skip re-registration here.
        if (authManager.isLoggedIn()) {
            NotificationTokenWork.schedule(this, logger)
        }
    }

    companion object
}
