/*
 * Supplies IntroScreen's error reporter from the AppModule's router property, which is typed here
 * as SnackBarErrorReporter.
 */
package com.gardabex.selfservice.intro

import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.injection.AppModule

internal object NotificationManagerLookup: (AppModule) -> SnackBarErrorReporter {
    override fun invoke(module: AppModule): SnackBarErrorReporter {
        return module.router
    }
}
