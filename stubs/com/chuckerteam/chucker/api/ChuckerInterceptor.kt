/*
 * Stand-in for Chucker's release artifact (com.github.chuckerteam.chucker:library-no-op), not
 * served by any registry this build reaches. The app adds ChuckerInterceptor(context), an HTTP
 * inspector for debug builds, to its API clients; this build is the "prod" flavour, where the
 * inspector records nothing and passes every call through unchanged.
 */
package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerInterceptor(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
