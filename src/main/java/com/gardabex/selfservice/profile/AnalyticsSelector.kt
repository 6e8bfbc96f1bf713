/*
 * Kapsule selector that reads the analytics logger from an injected CombinedModule;
 * ProfileFragment passes it to required().
 */
package com.gardabex.selfservice.profile

import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule

internal object AnalyticsSelector : (CombinedModule) -> AnalyticsLogger {
    override fun invoke(selector: CombinedModule) = selector.analyticsLogger
}
