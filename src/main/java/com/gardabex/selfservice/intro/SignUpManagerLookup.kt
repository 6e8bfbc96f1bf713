/*
 * Supplies IntroScreen's sign-up manager by returning the AppModule's settings property, typed
 * here as SignUpManager.
 */
package com.gardabex.selfservice.intro

import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule

internal object SignUpManagerLookup: (AppModule) -> SignUpManager {
    override fun invoke(module: AppModule): SignUpManager {
        return module.settings
    }
}
