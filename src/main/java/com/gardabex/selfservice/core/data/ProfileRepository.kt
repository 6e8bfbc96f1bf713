/*
 * Caches the customer's Profile in a BehaviorSubject and wraps the backend and email-verification
 * calls in RxJava types. syncProfile, cacheProfileFromOrder and updateProfile each push a Profile
 * into the subject. getProfileObservable subscribers see the latest one, and isUpdateRequired and
 * hasPendingProfile read it synchronously. The first two also set analytics properties for
 * customer id and type. Remote calls stay lazy: nothing is fetched or cached until the returned
 * Single or Completable is subscribed.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.verification.EmailVerificationApi
import com.gardabex.selfservice.verification.model.ChangeEmailRequest
import com.gardabex.selfservice.verification.model.TokenStatusResponse
import com.gardabex.selfservice.verification.model.VerifyEmailResponse
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.ConfirmedProfileOrder
import com.gardabex.selfservice.ws.model.CustomerNumber
import com.gardabex.selfservice.ws.model.OperatorId
import com.gardabex.selfservice.ws.model.OperatorToken
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger

class ProfileRepository(
    private val logger: KLogger,
    private val gardaBexApi: GardaBexApi,
    private val emailVerificationAPI: EmailVerificationApi,
    private val analytics: AnalyticsLogger
) : ProfileRepositoryContract {

    /**
     * Holds only the latest Profile and replays it to each new subscriber; it is empty until the
     * first sync, cache or update succeeds.
     */
    private val profileSubject = BehaviorSubject.create<Profile>()

    /**
     * Reads false whenever value is null.
     */
    val isUpdateRequired: Boolean
        get() = profileSubject.value?.updateRequired ?: false

    /**
     * The cache and analytics are updated only on success, before the profile reaches the
     * subscriber; a failed fetch is logged and leaves any earlier cached profile in place.
     */
    fun syncProfile(): Single<Profile> =
        gardaBexApi.getProfile()
            .map { it.dataOrThrow }
            .doOnSuccess { profile ->
                profileSubject.onNext(profile)
                trackCustomerId(profile.customerNumber)
                trackCustomerType(profile.businessCustomer)
            }
            .doOnError { e -> logger.error("Error syncing profile", e) }

    /**
     * Keeps all of syncProfile's caching side effects but drops the Profile, so contract callers
     * only see completion or error.
     */
    override fun syncProfileCompletable(): Completable =
        syncProfile()
            .ignoreElement()

    /**
     * value is read only after hasValue() passes; otherwise the answer is false.
     */
    override fun hasPendingProfile(): Boolean =
        if (profileSubject.hasValue()) {
            profileSubject.value!!.pending
        } else {
            false
        }

    fun cacheProfileFromOrder(profileOrder: ConfirmedProfileOrder) {
        // Builds the profile locally from the confirmed order rather than refetching it; a null
        // languageId becomes an empty string, and the literal values fill positions not taken from
        // the order.
        val profile = Profile(
            profileOrder.customerNumber,
            profileOrder.name,
            profileOrder.email,
            profileOrder.address1,
            profileOrder.address2,
            profileOrder.zipCode,
            profileOrder.acceptOfferEmail,
            profileOrder.city,
            profileOrder.languageId ?: "",
            null,
            false,
            profileOrder.countryId,
            null,
            profileOrder.phoneCountryCode,
            profileOrder.phone,
            profileOrder.cellPhoneCountryCode,
            profileOrder.cellPhone,
            profileOrder.businessCustomer,
            profileOrder.vatNumber,
            profileOrder.pending,
            profileOrder.contactPersonName,
            true,
            false
        )
        profileSubject.onNext(profile)
        trackCustomerId(profileOrder.customerNumber)
        trackCustomerType(profileOrder.businessCustomer)
    }

    /**
     * A null profile throws NullPointerException at the !! as soon as this is called, not on
     * subscription; the profile the server returns, not the argument, is cached, and no analytics
     * are set.
     */
    fun updateProfile(profile: Profile?): Completable =
        gardaBexApi
            .updateProfile(profile!!)
            .map { it.dataOrThrow }
            .doOnSuccess { updatedProfile ->
                profileSubject.onNext(updatedProfile)
            }
            .ignoreElement()

    /**
     * Returns the subject itself, so a subscriber gets the cached profile at once, if any, and
     * then every later one.
     */
    fun getProfileObservable(): Observable<Profile> {
        return profileSubject
    }

    /**
     * Errors are logged with the operator id and still passed on to the subscriber.
     */
    fun getOperatorToken(operatorId: String): Single<OperatorToken> {
        return gardaBexApi
            .getOperatorToken(OperatorId(operatorId))
            .map { it.dataOrThrow }
            .doOnError {
                logger.error("Could not get operator token for operator with id $operatorId", it)
            }
    }

    /**
     * Only the success flag matters here; an unsuccessful response is rethrown as
     * GardaBexApiException carrying its error.
     */
    fun checkEmailAvailability(email: String): Completable {
        return gardaBexApi
            .getEmailAvailability(email)
            .map {
                if (!it.isSuccessful) {
                    throw GardaBexApiException(it.error)
                }
            }
            .doOnError { logger.error("Error checking email availability", it) }
            .ignoreElement()
    }

    fun verifyEmailChange(userId: String, tokenId: String): Completable {
        return emailVerificationAPI
            .verifyChangeEmail(userId, tokenId)
            .map { it.getDataOrThrow() }
            .doOnError { logger.error("Error verifying email change", it) }
            .ignoreElement()
    }

    /**
     * The name sent is contactPersonName for business customers and name otherwise; if that or
     * email is null, the !! throws when this is called; the type string uses the same values as
     * trackCustomerType.
     */
    fun initiateEmailChange(profile: Profile): Single<VerifyEmailResponse> {
        return emailVerificationAPI
            .initiateChangeEmail(
                profile.customerNumber, ChangeEmailRequest(
                    (if (profile.businessCustomer) profile.contactPersonName else profile.name)!!,
                    profile.email!!,
                    profile.languageId,
                    profile.customerNumber,
                    if (profile.businessCustomer) "business" else "private"
                )
            )
            .map { it.getDataOrThrow() }
            .doOnError { logger.error("Error initiating email change", it) }
    }

    /**
     * Failures are not logged here and the cached profile is not touched, so it keeps its old
     * value until the next sync or cache call.
     */
    fun confirmProfile(customerNumber: String): Completable {
        return gardaBexApi.confirmProfile(CustomerNumber(customerNumber))
            .map { it.dataOrThrow }
            .ignoreElement()
    }

    fun getCustomerStatus(userId: String): Single<TokenStatusResponse> {
        return emailVerificationAPI.getCustomerStatus(userId)
            .map { it.getDataOrThrow() }
            .doOnError { logger.error("Error retrieving customer status", it) }
    }

    /**
     * Shared by syncProfile and cacheProfileFromOrder, so both ways of filling the cache set the
     * same properties; the id is also passed to setCurrentScreen.
     */
    private fun trackCustomerId(customerId: String) {
        analytics.setUserProperty("customer_id", customerId)
        analytics.setCurrentScreen(customerId)
    }

    private fun trackCustomerType(businessCustomer: Boolean) {
        val type = if (businessCustomer) "business" else "private"
        analytics.setUserProperty("customer_type", type)
    }
}
