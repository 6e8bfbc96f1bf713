/*
 * Supplies the analytics logger from the combined module to the presenter's required delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule

internal object AnalyticsLookup : Function1<CombinedModule, AnalyticsLogger> {
    override fun invoke(module: CombinedModule) = module.analyticsLogger
}
