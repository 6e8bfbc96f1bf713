/*
 * Groups per-user dependencies as read-only properties and extends Closeable, so whoever holds an
 * instance can release them through close(). CombinedModule delegates every UserModule member to
 * one instance of this interface, so code that reads these properties through a combined module
 * reaches that instance.
 */
package com.gardabex.selfservice.core.injection

import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CommuterRepository
import com.gardabex.selfservice.core.data.ContentSyncManager
import com.gardabex.selfservice.core.data.DataSyncManager
import com.gardabex.selfservice.core.data.IdentificationRepository
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.data.ProductSiteRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.TransactionRepository
import com.gardabex.selfservice.core.data.UnitAgreementCache
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.notifications.NotificationTokenManager
import com.gardabex.selfservice.ws.GardaBexApi
import java.io.Closeable

/**
 * close() is inherited from Closeable and may throw IOException; what it releases, and whether
 * these properties can still be read afterwards, depends on the implementing class.
 */
interface UserModule : Closeable {
    val gardaBexManager: GardaBexRepository
    val agreementCardManager: IdentificationRepository
    val profileManager: ProfileRepository
    val transactionsManager: TransactionRepository
    val dataManager: DataSyncManager
    val commuterManager: CommuterRepository
    val vehicleInfoManager: VehicleInfoRepository
    val agreementManager: UnitAgreementCache
    val discoverManager: ProductSiteRepository
    val payPlateManager: PayPlateRepository
    val metadataManager: ContentSyncManager
    val gardaBexApi: GardaBexApi
    /**
     * Like the other members, this is a val, so callers cannot replace it; only the implementation
     * decides how it is created.
     */
    val notificationTokenManager: NotificationTokenManager
}
