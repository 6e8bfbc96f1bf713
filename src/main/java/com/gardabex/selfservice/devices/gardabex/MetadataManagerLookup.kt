/*
 * Supplies the presenter's content sync manager by returning the module's metadataManager to the
 * required delegate.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.data.ContentSyncManager
import com.gardabex.selfservice.core.injection.CombinedModule

internal object MetadataManagerLookup : Function1<CombinedModule, ContentSyncManager> {
    override fun invoke(module: CombinedModule) = module.metadataManager
}
