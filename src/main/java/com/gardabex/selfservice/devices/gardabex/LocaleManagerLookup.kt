/*
 * Supplies the presenter's locale manager by returning the module's configProvider to the required
 * delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.injection.CombinedModule

internal object LocaleManagerLookup : Function1<CombinedModule, LocaleManager> {
    override fun invoke(module: CombinedModule) = module.configProvider

}
