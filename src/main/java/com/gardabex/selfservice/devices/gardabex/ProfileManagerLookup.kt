/*
 * Supplies the presenter's profile repository by returning the module's profileManager to the
 * required delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.CombinedModule

internal object ProfileManagerLookup : Function1<CombinedModule, ProfileRepository> {
    override fun invoke(module: CombinedModule) = module.profileManager

}
