package com.gardabex.selfservice.core

import com.gardabex.selfservice.core.data.AgreementCardManager
import com.gardabex.selfservice.core.data.AgreementManager
import com.gardabex.selfservice.core.data.GardaBexManager
import com.gardabex.selfservice.core.data.CommuterManager
import com.gardabex.selfservice.core.data.DataManager
import com.gardabex.selfservice.core.data.DiscoverManager
import com.gardabex.selfservice.core.data.MetadataManager
import com.gardabex.selfservice.core.data.PayPlateManager
import com.gardabex.selfservice.core.data.ProductManager
import com.gardabex.selfservice.core.data.ProfileManager
import com.gardabex.selfservice.core.data.TransactionsManager
import com.gardabex.selfservice.core.data.VehicleInfoManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.UserModule
import com.gardabex.selfservice.core.notifications.NotificationTokenManager
import com.gardabex.selfservice.ws.GardaBexApi

import ef.b
import ef.d_2

/**
 * Managers here are built from other members of this container: agreementCardManager,
 * transactionsManager, agreementManager, discoverManager and dataManager each read other managers,
 * so keep new dependencies free of cycles.
 */
class ServiceContainer : UserModule, d_2<AppModule> {

    override val gardaBexApi: GardaBexApi by b(GardaBexApiProvider)

    override val profileManager: ProfileManager by b {
        val logger = getLoggerForTag("ProfileManager")
        val api = gardaBexApi
        val emailVerificationApi = this.emailVerificationApi
        val analyticsLogger = this.analyticsLogger
        ProfileManager(logger, api, emailVerificationApi, analyticsLogger)
    }

    override val notificationTokenManager: NotificationTokenManager by b {
        val logger = getLoggerForTag("NotificationTokenManager")
        val api = gardaBexApi
        NotificationTokenManager(logger, api)
    }

    override val gardaBexManager: GardaBexManager by b {
        val api = gardaBexApi
        val logger = getLoggerForTag("GardaBexManager")
        GardaBexManager(api, logger)
    }

    override val commuterManager: CommuterManager by b {
        val api = gardaBexApi
        val logger = getLoggerForTag("CommuterManager")
        val telemetry = this.telemetry
        CommuterManager(api, logger, telemetry)
    }

    override val payPlateManager: PayPlateManager by b {
        val api = gardaBexApi
        val logger = getLoggerForTag("PayPlateManager")
        PayPlateManager(api, logger)
    }

    override val vehicleInfoManager: VehicleInfoManager by b {
        val api = gardaBexApi
        val logger = getLoggerForTag("VehicleInfoManager")
        VehicleInfoManager(api, logger)
    }

    /**
     * Depends on gardaBexManager and payPlateManager; neither of those reads agreementCardManager,
     * so no cycle arises.
     */
    override val agreementCardManager: AgreementCardManager by b {
        AgreementCardManager(dispatchers, gardaBexManager, payPlateManager)
    }

    override val metadataManager: MetadataManager by b {
        val api = gardaBexApi
        val databaseRef = this.databaseRef
        val configProvider = this.configProvider
        val logger = getLoggerForTag("MetadataManager")
        MetadataManager(api, databaseRef, configProvider, logger)
    }

    /**
     * metadataManager fills the contentSyncManager slot, so TransactionsManager depends on it.
     */
    override val transactionsManager: TransactionsManager by b {
        val api = gardaBexApi
        val configProvider = this.configProvider
        val contentSyncManager = metadataManager
        val logger = getLoggerForTag("TransactionsManager")
        TransactionsManager(api, configProvider, contentSyncManager, logger)
    }

    /**
     * Private, so it is reachable only through discoverManager; built by ProductManagerProvider
     * instead of an inline block.
     */
    private val productManager: ProductManager by b(ProductManagerProvider)

    override val agreementManager: AgreementManager by b {
        AgreementManager(
            gardaBexManager,
            payPlateManager,
            metadataManager,
            getLoggerForTag("AgreementManager")
        )
    }

    override val discoverManager: DiscoverManager by b {
        // Qualified because a local of the same name is being declared on this line.
        val productManager = this@ServiceContainer.productManager
        // agreementManager is passed in the unitAgreementCache slot.
        val unitAgreementCache = agreementManager
        val logger = getLoggerForTag("DiscoverManager")
        val dispatchers = this.dispatchers
        DiscoverManager(productManager, unitAgreementCache, dispatchers, logger)
    }

    /**
     * Only these seven sources go to DataManager; commuter, vehicle info, agreement, discover and
     * notification token managers are left out.
     */
    override val dataManager: DataManager by b {
        val logger = getLoggerForTag("DataManager")
        DataManager(
            logger,
            setOf(
                profileManager,
                gardaBexManager,
                payPlateManager,
                metadataManager,
                transactionsManager,
                localDataSource,
                accountStore
            )
        )
    }

    /**
     * Only these two managers are closed here. transactionsManager holds metadataManager, so it is
     * closed before the manager it uses.
     */
    override fun close() {
        transactionsManager.close()
        metadataManager.close()
    }

    companion object {
        // True only in the "dev" flavor; this build is "prod"
        val DEBUG = "prod" == "dev"
    }
}
