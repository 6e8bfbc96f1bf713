package com.gardabex.selfservice.intro

import com.gardabex.selfservice.core.injection.Analytics
import com.gardabex.selfservice.core.injection.AppModule

internal object AnalyticsLookup: (AppModule) -> Analytics {
    /**
     * Hands the required delegate the module's analytics logger.
     */
    override fun invoke(module: AppModule): Analytics {
        return module.getAnalyticsLogger()
    }
}
