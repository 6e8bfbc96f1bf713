/*
 * Schedules and cancels one background WorkManager job that runs UpdateNotificationTokenWorker,
 * keyed by a single unique work name.
 */
package com.gardabex.selfservice.core.notifications

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry

import mu.KLogger

object NotificationTokenWork {
    fun schedule(context: Context, logger: KLogger) {
        // The worker injects from CombinedModule, so scheduling before that module is registered
        // is silently skipped.
        if (!ModuleRegistry.isRegistered(CombinedModule::class))
            return

        val workRequest = OneTimeWorkRequestBuilder<UpdateNotificationTokenWorker>().build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork("update-notification-work", ExistingWorkPolicy.KEEP, workRequest)

        logger.debug { "Notification token work scheduled" }
    }

    fun cancel(context: Context, logger: KLogger) {
        WorkManager.getInstance(context)
            .cancelUniqueWork("update-notification-work")

        logger.debug { "Notification token work cancelled" }
    }
}
