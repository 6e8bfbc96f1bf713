/*
 * Runs as a background WorkManager job that re-registers the push token. It pulls
 * NotificationTokenManager and a logger from the registered CombinedModule and turns the token
 * update into a Single result. A completed update reports success. Any error is logged and
 * reported as retry, so WorkManager reruns the job later under its backoff policy.
 */
package com.gardabex.selfservice.core.notifications

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry

import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

import io.reactivex.Single

import mu.KLogger

class UpdateNotificationTokenWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters), Injects<CombinedModule> {

    private object LoggerProvider : (CombinedModule) -> KLogger {
        /**
         * The tag comes from the module's class name, not this worker's.
         */
        override fun invoke(module: CombinedModule) = module.getLoggerForTag(module::class.java.simpleName)
    }

    private object NotificationTokenManagerProvider : (CombinedModule) -> NotificationTokenManager {
        override fun invoke(module: CombinedModule) = module.notificationTokenManager
    }

    private val notificationTokenManager: NotificationTokenManager by required(NotificationTokenManagerProvider)

    private val logger: KLogger by required(LoggerProvider)

    init {
        // The cast assumes CombinedModule is registered when WorkManager constructs the worker.
        inject(ModuleRegistry.modules[CombinedModule::class] as CombinedModule)
    }

    /**
     * doOnError only logs; onErrorReturn turns the error into a retry result, so the returned
     * Single never fails.
     */
    override fun createWork(): Single<ListenableWorker.Result> =
        notificationTokenManager
            .updateToken()
            .doOnComplete { onTokenRefreshed() }
            .doOnError { it.onTokenRefreshFailed() }
            .toSingle { successResult() }
            .onErrorReturn { retryResult(it) }

    private fun onTokenRefreshed() =
        logger.debug { "Token refreshed successfully" }

    private fun Throwable.onTokenRefreshFailed() =
        logger.error { "Could not refresh notifications token" }

    private fun successResult(): ListenableWorker.Result =
        ListenableWorker.Result.success()

    private fun retryResult(throwable: Throwable): ListenableWorker.Result = ListenableWorker.Result.retry()

    companion object
}
