/*
 * Fetches the current Firebase Cloud Messaging token and registers it with the backend API.
 * fcmToken adapts the Firebase task listeners into an RxJava Single. updateToken chains that
 * Single into the registration call and returns a Completable that finishes once the API call
 * succeeds.
 */
package com.gardabex.selfservice.core.notifications

import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.model.DeviceForPush
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import mu.KLogger

class NotificationTokenManager(
    private val logger: KLogger,
    private val api: GardaBexApi
) {
    /**
     * A null result and a cancelled task both end the Single with IllegalStateException.
     */
    fun fcmToken() = Single.create<String> {
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener { instanceIdResult ->
                instanceIdResult
                    ?.let { token ->
                        logger.info("[FCM] Retrieved token successfully")
                        it.onSuccess(token.token)
                    } ?: run {
                    logger.info("[FCM] Retrieved empty token")
                    it.onError(IllegalStateException("Retrieved empty token"))
                }
            }
            .addOnFailureListener { exception -> it.onError(exception) }
            .addOnCanceledListener { it.onError(IllegalStateException("Retriving token was canceled")) }
    }

    private fun registerDevice(token: String) = api
        .registerDeviceForPush(DeviceForPush(token = token))
        .ignoreElement()

    /**
     * Defer builds the API call only after a token arrives, and runs it on the IO scheduler.
     */
    fun updateToken() = fcmToken()
        .flatMapCompletable { token ->
            Completable.defer { registerDevice(token) }
                .subscribeOn(Schedulers.io())
        }
}
