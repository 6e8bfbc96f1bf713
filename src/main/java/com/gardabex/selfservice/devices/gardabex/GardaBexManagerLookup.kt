package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.injection.CombinedModule

/**
 * Supplies the GardaBex repository to the required delegate from the module.
 */
internal object GardaBexManagerLookup : Function1<CombinedModule, GardaBexRepository> {
    override fun invoke(module: CombinedModule) = module.gardaBexManager

}
