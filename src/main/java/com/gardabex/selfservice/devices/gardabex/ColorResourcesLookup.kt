/*
 * Supplies the color resolver from the combined module to the presenter's required delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.util.ColorResolver

internal object ColorResourcesLookup : Function1<CombinedModule, ColorResolver> {
    override fun invoke(module: CombinedModule) = module.colorResolver
}
