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
import lb.b_2
import lb.m_2
import lb.s_2
import zd.a_2

class ProfileRepository(
    private val logger: a_2,
    private val gardaBexApi: GardaBexApi,
    private val emailVerificationAPI: EmailVerificationApi,
    private val analytics: AnalyticsLogger
) : ProfileRepositoryContract {

    private val profileSubject = kc.a_2.s0<Profile>()

    /**
     * Reads false whenever u0() yields null.
     */
    val isUpdateRequired: Boolean
        get() = profileSubject.u0()?.updateRequired ?: false

    /**
     * dataOrThrow runs first, so only a successfully unwrapped profile reaches the caching and
     * analytics step.
     */
    fun syncProfile(): s_2<Profile> =
        gardaBexApi.getProfile()
            .r { it.dataOrThrow }
            .i { profile ->
                profileSubject.h(profile)
                trackCustomerId(profile.customerNumber)
                trackCustomerType(profile.businessCustomer)
            }
            .g { e -> logger.h("Error syncing profile", e) }

    override fun syncProfileCompletable(): b_2 =
        syncProfile()
            .p()

    /**
     * u0() is read only after v0() passes; otherwise the answer is false.
     */
    override fun hasPendingProfile(): Boolean =
        if (profileSubject.v0()) {
            profileSubject.u0()!!.pending
        } else {
            false
        }

    /**
     * Tracks the same customer id and type as a sync does, so analytics match whichever path
     * filled the cache.
     */
    fun cacheProfileFromOrder(profileOrder: ConfirmedProfileOrder) {
        // Arguments are positional and must follow Profile's parameter order; a missing language
        // id becomes an empty string.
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
        profileSubject.h(profile)
        trackCustomerId(profileOrder.customerNumber)
        trackCustomerType(profileOrder.businessCustomer)
    }

    /**
     * profile!! is evaluated when this is called, so a null argument throws NullPointerException
     * before any request is built.
     */
    fun updateProfile(profile: Profile?): b_2 =
        gardaBexApi
            .updateProfile(profile!!)
            .r { it.dataOrThrow }
            .i { updatedProfile ->
                profileSubject.h(updatedProfile)
            }
            .p()

    fun getProfileObservable(): m_2<Profile> {
        return profileSubject
    }

    fun getOperatorToken(operatorId: String): s_2<OperatorToken> {
        return gardaBexApi
            .getOperatorToken(OperatorId(operatorId))
            .r { it.dataOrThrow }
            .g {
                logger.h("Could not get operator token for operator with id $operatorId", it)
            }
    }

    /**
     * Only the success flag matters here; an unsuccessful response is rethrown as
     * GardaBexApiException carrying its error.
     */
    fun checkEmailAvailability(email: String): b_2 {
        return gardaBexApi
            .getEmailAvailability(email)
            .r {
                if (!it.isSuccessful) {
                    throw GardaBexApiException(it.error)
                }
            }
            .g { logger.h("Error checking email availability", it) }
            .p()
    }

    fun verifyEmailChange(userId: String, tokenId: String): b_2 {
        return emailVerificationAPI
            .verifyChangeEmail(userId, tokenId)
            .r { it.dataOrThrow }
            .g { logger.i("Error verifying email change", it) }
            .p()
    }

    /**
     * Business customers send the contact person's name, others their own name. A null name or
     * email throws before the request is made.
     */
    fun initiateEmailChange(profile: Profile): s_2<VerifyEmailResponse> {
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
            .r { it.dataOrThrow }
            .g { logger.i("Error initiating email change", it) }
    }

    fun confirmProfile(customerNumber: String): b_2 {
        return gardaBexApi.confirmProfile(CustomerNumber(customerNumber))
            .r { it.dataOrThrow }
            .p()
    }

    fun getCustomerStatus(userId: String): s_2<TokenStatusResponse> {
        return emailVerificationAPI.getCustomerStatus(userId)
            .r { it.dataOrThrow }
            .g { logger.i("Error retrieving customer status", it) }
    }

    private fun trackCustomerId(customerId: String) {
        analytics.setUserProperty("customer_id", customerId)
        analytics.setCurrentScreen(customerId)
    }

    private fun trackCustomerType(businessCustomer: Boolean) {
        // Uses the same business/private labels that initiateEmailChange sends.
        val type = if (businessCustomer) "business" else "private"
        analytics.setUserProperty("customer_type", type)
    }
}
