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
import lb.m_2
import lb.s_2

class SignUpManager(
    private val logger: zd.a_2,
    private val gardaBexApi: GardaBexAuthenticationApi,
    private val emailVerificationApi: EmailVerificationApi,
    private val localeManager: LocaleManager
) {
    /**
     * Results from fetch, update, password change and token status all go here;
     * confirmPendingProfile leaves it untouched.
     */
    private val pendingProfileSubject: kc.a_2<ProfileOrder> = kc.a_2.s0<ProfileOrder>()
    private var pendingEmail: String? = null

    fun fetchPendingProfile(): s_2<ProfileOrder> {
        // Starting a new profile clears the email from setPendingEmail, so repeatEmail on the new
        // profile is null.
        pendingEmail = null
        return gardaBexApi.orderPendingProfile()
            .r { it.getDataOrThrow<ProfileOrder>() }
            .i { pendingProfileSubject.h(it) }
            .g { logger.h("Error creating pending profile", it) }
    }

    fun initiateEmailVerification(profileOrder: ProfileOrder): s_2<VerifyEmailResponse> {
        val isBusinessCustomer = profileOrder.businessCustomer
        // These !! throw immediately, outside the returned stream, when the relevant name or the
        // email is null.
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
        return emailVerificationApi.initiateEmailVerification(request)
            .r { it.getDataOrThrow<VerifyEmailResponse>() }
            .g { Log.w("SignUpManager", "Error email verification: $it") }
    }

    fun updatePendingProfile(profileOrder: ProfileOrder): s_2<ProfileOrder> {
        return gardaBexApi.updatePendingProfile(profileOrder.orderId, profileOrder)
            .r { it.getDataOrThrow<ProfileOrder>() }
            .i { pendingProfileSubject.h(it) }
            .g {
                logger.h(
                    "Error updating pending profile with id ${profileOrder.orderId}",
                    it
                )
            }
    }

    fun setPendingEmail(profileOrder: ProfileOrder, email: String) {
        pendingEmail = email
        // The email is kept so every later profile seen via observePendingProfile carries it as
        // repeatEmail.
        pendingProfileSubject.h(profileOrder.copy(repeatEmail = email))
    }

    fun verifyEmail(tokenId: String): s_2<VerifyEmailResponse> {
        return emailVerificationApi.verifyEmail(tokenId)
            .r { it.getDataOrThrow<VerifyEmailResponse>() }
            .g { Log.w("SignUpManager", "Error verify email: $it") }
    }

    fun confirmPendingProfile(id: String): s_2<ConfirmedProfileOrder> {
        return gardaBexApi.confirmPendingProfile(id)
            .r { it.getDataOrThrow<ConfirmedProfileOrder>() }
            .g { logger.h("Error confirming pending profile", it) }
    }

    fun updatePendingProfilePassword(
        profileOrder: ProfileOrder,
        password: String
    ): s_2<ProfileOrder> {
        return gardaBexApi.updatePendingProfilePassword(
            profileOrder.orderId,
            Password(password)
        )
            .r { it.getDataOrThrow<ProfileOrder>() }
            .i { pendingProfileSubject.h(it) }
            .g {
                logger.h(
                    "Error updating pending profile with id ${profileOrder.orderId}",
                    it
                )
            }
    }

    fun observePendingProfile(): m_2<ProfileOrder> =
        pendingProfileSubject
            .P()
            .S { withEmail(it) }

    fun getTokenStatus(tokenId: String): s_2<TokenStatusResponse> {
        return emailVerificationApi.getTokenStatus(tokenId)
            .r { it.getDataOrThrow<TokenStatusResponse>() }
            .i {
                // Replaces the profile with one rebuilt from the token data, so every field the
                // token response lacks resets to null or false.
                pendingProfileSubject.h(it.toProfileOrder())
            }
            .g {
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
     * Overwrites repeatEmail on every emission, including with null after fetchPendingProfile,
     * whatever the profile carried.
     */
    private fun withEmail(profileOrder: ProfileOrder) =
        profileOrder.copy(repeatEmail = pendingEmail)
}
