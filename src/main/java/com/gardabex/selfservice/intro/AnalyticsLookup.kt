/*
 * Resolves the analytics logger from an AppModule, so IntroScreen can obtain it through a required
 * delegate.
 */
package com.gardabex.selfservice.intro

import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule

internal object AnalyticsLookup: (AppModule) -> AnalyticsLogger {
    override fun invoke(module: AppModule): AnalyticsLogger {
        return module.analyticsLogger
    }
}
