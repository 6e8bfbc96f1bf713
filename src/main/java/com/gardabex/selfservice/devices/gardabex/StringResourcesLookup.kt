/*
 * Supplies the presenter's string resources by returning the module's dispatchers to the required
 * delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.util.ResourceStrings

internal object StringResourcesLookup : Function1<CombinedModule, ResourceStrings> {
    override fun invoke(module: CombinedModule) = module.dispatchers

}
