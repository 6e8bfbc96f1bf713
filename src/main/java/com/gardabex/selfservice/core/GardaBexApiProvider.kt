package com.gardabex.selfservice.core

import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.GardaBexApiInterceptor
import com.gardabex.selfservice.ws.GardaBexApiTokenInterceptor

import com.chuckerteam.chucker.api.ChuckerInterceptor

/**
 * Builds GardaBexApi from the AppModule's configProvider, notifier, context, errorReporter and
 * retrofit.
 */
object GardaBexApiProvider : Function1<AppModule, GardaBexApi> {

    override fun invoke(input: AppModule): GardaBexApi = input.run {
        val interceptor = errorReporter
            .newBuilder()
            .addInterceptor(GardaBexApiInterceptor(configProvider))
            .addInterceptor(GardaBexApiTokenInterceptor(notifier))
            .addInterceptor(ChuckerInterceptor(context))
            .build()
        // The interceptor chain is passed to the builder before the GardaBexApi service is created.
        with(retrofit.newBuilder()) {
            client(interceptor)
            build()
        }.create(GardaBexApi::class.java)
    }
}
