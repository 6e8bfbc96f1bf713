/*
 * Supplies the presenter's vehicle info repository by returning the module's vehicleInfoManager to
 * the required delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.CombinedModule

internal object VehicleInfoManagerLookup : Function1<CombinedModule, VehicleInfoRepository> {
    override fun invoke(module: CombinedModule) = module.vehicleInfoManager

}
