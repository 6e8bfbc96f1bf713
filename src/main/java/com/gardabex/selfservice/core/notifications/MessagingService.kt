package com.gardabex.selfservice.core.notifications

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AuthenticationManager
import com.gardabex.selfservice.core.NotificationManager
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.inject
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ef.d_2
import ef.required

import mu.KLogger

class MessagingService : FirebaseMessagingService(), d_2<AppModule> {

    private object LoggerProvider : (AppModule) -> KLogger {
        override fun invoke(module: AppModule) = module.getLoggerForTag("MessagingService")
    }

    private object AuthManagerProvider : (AppModule) -> AuthenticationManager {
        override fun invoke(module: AppModule) = module.notifier
    }

    private object NotificationManagerProvider : (AppModule) -> NotificationManager {
        override fun invoke(module: AppModule) = module.router
    }

    private val logger: KLogger by required(LoggerProvider)

    private val authManager: AuthenticationManager by required(AuthManagerProvider)

    private val notificationManager: NotificationManager by required(NotificationManagerProvider)

    init {
        inject<AppModule>()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Only a notification with a non-blank body is shown, as a multi-line snackbar; a null or
        // blank body is just logged.
        message.notification?.let {
            logger.n { "Notification received: '${it.c()}: ${it.body}'" }

            if (!it.body.isNullOrBlank()) {
                notificationManager.showMessage(
                    SnackBarMessage(
                        text = it.body!!,
                        iconResId = R.drawable.ic_push_message_snackbar_icon,
                        isMultiLine = true
                    )
                )
            }
        }

        // Data payloads are not acted on; only their keys are logged, never the values.
        message.data.run {
            if (isNotEmpty()) {
                logger.n { "Data received: ${keys}" }
            }
        }
    }

    /**
     * The new token is registered only for a logged-in user; otherwise no work is scheduled.
     */
    override fun onNewToken(token: String) {
        logger.q { "Received new token from Firebase SDK" }

        // Registration runs as scheduled work rather than inline, so it can retry after this
        // callback returns.
        if (authManager.isLoggedIn) {
            NotificationTokenWork.schedule(this, logger)
        }
    }

    companion object
}
