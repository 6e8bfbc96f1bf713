package com.gardabex.selfservice.ws

import com.gardabex.selfservice.core.AuthManager

import okhttp3.Interceptor
import okhttp3.Response

class GardaBexApiTokenInterceptor(private val authenticationManager: AuthManager) : Interceptor {

    /**
     * sessionToken is read afresh for each request, so a refreshed token applies to later calls.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.request()
            .newBuilder()
            .addHeader("Authorization", "Bearer " + authenticationManager.sessionToken)
            .build()
            .run { chain.proceed(this) }

}
