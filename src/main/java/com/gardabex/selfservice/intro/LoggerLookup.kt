/*
 * Supplies IntroScreen's logger by asking the AppModule for a logger tagged "Welcome page".
 */
package com.gardabex.selfservice.intro

import com.gardabex.selfservice.core.injection.AppModule
import mu.KLogger

internal object LoggerLookup: (AppModule) -> KLogger {
    override fun invoke(module: AppModule): KLogger {
        return module.getLoggerForTag("Welcome page")
    }
}
