package com.gardabex.selfservice.intro

import com.gardabex.selfservice.core.NotificationManager
import com.gardabex.selfservice.core.injection.AppModule

internal object NotificationManagerLookup: (AppModule) -> NotificationManager {
    override fun invoke(module: AppModule): NotificationManager {
        // The notification manager is whatever the module's getRouter returns.
        return module.getRouter()
    }
}
