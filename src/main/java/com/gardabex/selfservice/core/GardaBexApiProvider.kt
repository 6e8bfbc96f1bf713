package com.gardabex.selfservice.core

import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.GardaBexApiInterceptor
import com.gardabex.selfservice.ws.GardaBexApiTokenInterceptor

import db.a_2

/**
 * Builds GardaBexApi from the AppModule's configProvider, notifier, context, errorReporter and
 * retrofit.
 */
object GardaBexApiProvider : Function1<AppModule, GardaBexApi> {

    override fun invoke(input: AppModule): GardaBexApi = input.run {
        val interceptor = errorReporter
            .B()
            .a(GardaBexApiInterceptor(configProvider))
            .a(GardaBexApiTokenInterceptor(notifier))
            .a(a_2(context))
            .b()
        // The interceptor chain is passed to the builder before the GardaBexApi service is created.
        with(retrofit.d()) {
            g(interceptor)
            e()
        }.b(GardaBexApi::class.java)
    }
}
