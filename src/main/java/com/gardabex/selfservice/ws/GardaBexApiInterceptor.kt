/*
 * Adds the versioned Accept header, the current locale's language, an app version header and, for
 * requests with a body, a JSON Content-Type, then passes the request on.
 */
package com.gardabex.selfservice.ws

import com.gardabex.selfservice.core.LocaleManager

import okhttp3.Interceptor

class GardaBexApiInterceptor(private val localeManager: LocaleManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain) = chain.request()
            .run {
                val requestBuilder = this.newBuilder()
                requestBuilder.addHeader("Accept", GARDABEX_API_ACCEPT_HEADER)
                requestBuilder.addHeader("Accept-Language", localeManager.locale.language)
                requestBuilder.addHeader("X-AppVersion", "3.7.2-5")
                // A request that already declares Content-Type keeps it, so no duplicate header is
                // added.
                if (this.body() != null && this.header("Content-Type") == null) {
                    requestBuilder.addHeader("Content-Type", "application/json")
                }
                requestBuilder.build()
            }
            .run { chain.proceed(this) }

}
