package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.injection.CombinedModule
import mu.KLogger

/**
 * Supplies a logger named "GardaBexDetailViewModel" to the required delegate from the module.
 */
internal object LoggerLookup : Function1<CombinedModule, KLogger> {
    override fun invoke(module: CombinedModule) = module.getLoggerForTag("GardaBexDetailViewModel")
}
