/*
 * Drives sign-up for a pending profile order across the authentication API and the e-mail
 * verification API, and republishes the latest profile to observers. Each successful fetch,
 * profile update, password update or token-status call pushes its result into
 * pendingProfileSubject, and setPendingEmail pushes one locally. verifyEmail,
 * initiateEmailVerification and confirmPendingProfile leave the subject unchanged. Observers
 * receive every profile with repeatEmail overwritten by pendingEmail, and fetchPendingProfile
 * clears pendingEmail. Every failure is logged and then passed on to the subscriber.
 */
package com.gardabex.selfservice.core

import android.util.Log
import com.gardabex.selfservice.verification.EmailVerificationApi
import com.gardabex.selfservice.verification.model.InitiateVerificationRequest
import com.gardabex.selfservice.verification.model.TokenStatusResponse
import com.gardabex.selfservice.verification.model.VerifyEmailResponse
import com.gardabex.selfservice.ws.GardaBexAuthenticationApi
import com.gardabex.selfservice.ws.model.ConfirmedProfileOrder
import com.gardabex.selfservice.ws.model.Password
import com.gardabex.selfservice.ws.model.ProfileOrder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger

class SignUpManager(
    private val logger: KLogger,
    private val gardaBexApi: GardaBexAuthenticationApi,
    private val emailVerificationApi: EmailVerificationApi,
    private val localeManager: LocaleManager
) {
    /**
     * This holds only the latest profile and has no initial value, so observers receive nothing
     * until the first push.
     */
    private val pendingProfileSubject: BehaviorSubject<ProfileOrder> = BehaviorSubject.create<ProfileOrder>()
    /**
     * withEmail reads this on each emission, so a change also affects the profile already held in
     * the subject when it is replayed.
     */
    private var pendingEmail: String? = null

    fun fetchPendingProfile(): Single<ProfileOrder> {
        // This is cleared when the method is called, not when the Single is subscribed, so it
        // happens even if the request never runs.
        pendingEmail = null
        // If dataOrThrow throws, the Single errors and the subject keeps its previous profile.
        return gardaBexApi.orderPendingProfile()
            .map { it.dataOrThrow }
            .doOnSuccess { pendingProfileSubject.onNext(it) }
            .doOnError { logger.error("Error creating pending profile", it) }
    }

    fun initiateEmailVerification(profileOrder: ProfileOrder): Single<VerifyEmailResponse> {
        val isBusinessCustomer = profileOrder.businessCustomer
        // Business customers use contactPersonName. A null name or email throws here
        // synchronously, before any Single exists.
        val name = (if (isBusinessCustomer) profileOrder.contactPersonName else profileOrder.name)!!
        val email = profileOrder.email!!
        val language = localeManager.locale.language
        val orderId = profileOrder.orderId
        val organizationType = if (isBusinessCustomer) "business" else "private"
        val request = InitiateVerificationRequest(
            name,
            email,
            language,
            orderId,
            organizationType
        )
        // The verification response is returned only; it is not pushed into the subject.
        return emailVerificationApi.initiateEmailVerification(request)
            .map { it.getDataOrThrow() }
            .doOnError { Log.w("SignUpManager", "Error email verification: $it") }
    }

    fun updatePendingProfile(profileOrder: ProfileOrder): Single<ProfileOrder> {
        return gardaBexApi.updatePendingProfile(profileOrder.orderId, profileOrder)
            .map { it.dataOrThrow }
            .doOnSuccess { pendingProfileSubject.onNext(it) }
            .doOnError {
                logger.error(
                    "Error updating pending profile with id ${profileOrder.orderId}",
                    it
                )
            }
    }

    fun setPendingEmail(profileOrder: ProfileOrder, email: String) {
        pendingEmail = email
        // pendingEmail is set first, so the repeatEmail given here matches what withEmail applies
        // on emission.
        pendingProfileSubject.onNext(profileOrder.copy(repeatEmail = email))
    }

    fun verifyEmail(tokenId: String): Single<VerifyEmailResponse> {
        return emailVerificationApi.verifyEmail(tokenId)
            .map { it.getDataOrThrow() }
            .doOnError { Log.w("SignUpManager", "Error verify email: $it") }
    }

    fun confirmPendingProfile(id: String): Single<ConfirmedProfileOrder> {
        return gardaBexApi.confirmPendingProfile(id)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error confirming pending profile", it) }
    }

    fun updatePendingProfilePassword(
        profileOrder: ProfileOrder,
        password: String
    ): Single<ProfileOrder> {
        return gardaBexApi.updatePendingProfilePassword(
            profileOrder.orderId,
            Password(password)
        )
            .map { it.dataOrThrow }
            .doOnSuccess { pendingProfileSubject.onNext(it) }
            .doOnError {
                logger.error(
                    "Error updating pending profile with id ${profileOrder.orderId}",
                    it
                )
            }
    }

    /**
     * hide() stops subscribers from casting back to the subject and pushing profiles themselves.
     */
    fun observePendingProfile(): Observable<ProfileOrder> =
        pendingProfileSubject
            .hide()
            .map { withEmail(it) }

    fun getTokenStatus(tokenId: String): Single<TokenStatusResponse> {
        return emailVerificationApi.getTokenStatus(tokenId)
            .map { it.getDataOrThrow() }
            .doOnSuccess {
                // The whole held profile is replaced with one built from the token status, so
                // fields the token lacks reach observers as null or false.
                pendingProfileSubject.onNext(it.toProfileOrder())
            }
            .doOnError {
                Log.w("SignUpManager", "Error get token status: $it")
            }
    }

    // Business customers carry the name as contact person, private customers as their own name.
    private fun TokenStatusResponse.toProfileOrder() = ProfileOrder(
        orderId,
        if (isBusinessCustomer) null else name,
        email,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        isBusinessCustomer,
        if (isBusinessCustomer) name else null,
        null,
        false
    )

    /**
     * The stored repeatEmail is always replaced, even with null after fetchPendingProfile.
     */
    private fun withEmail(profileOrder: ProfileOrder) =
        profileOrder.copy(repeatEmail = pendingEmail)
}
