/*
 * Wires the user-level repositories and managers on top of an injected AppModule and exposes them
 * through UserModule. Each property is a Kapsule required delegate whose block runs with the
 * AppModule as receiver. Loggers, configProvider, databaseRef and dispatchers come from that
 * module, while gardaBexApi and the other managers are read from this container. Most repositories
 * share the one gardaBexApi. agreementManager, discoverManager and dataManager are built from
 * other managers here, and close() shuts down the transaction and metadata managers.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.core.data.IdentificationRepository
import com.gardabex.selfservice.core.data.UnitAgreementCache
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CommuterRepository
import com.gardabex.selfservice.core.data.DataSyncManager
import com.gardabex.selfservice.core.data.ProductSiteRepository
import com.gardabex.selfservice.core.data.ContentSyncManager
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.data.ProductRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.TransactionRepository
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.UserModule
import com.gardabex.selfservice.core.notifications.NotificationTokenManager
import com.gardabex.selfservice.ws.GardaBexApi

import net.gouline.kapsule.Injects
import net.gouline.kapsule.required

class ServiceContainer : UserModule, Injects<AppModule> {

    /**
     * Built by GardaBexApiProvider from the same AppModule, then passed to every repository below
     * that takes an api argument.
     */
    override val gardaBexApi: GardaBexApi by required(GardaBexApiProvider)

    /**
     * Besides the shared api, takes emailVerificationApi and analyticsLogger straight from the
     * AppModule receiver.
     */
    override val profileManager: ProfileRepository by required {
        val logger = getLoggerForTag("ProfileManager")
        val api = gardaBexApi
        val emailVerificationApi = this.emailVerificationApi
        val analyticsLogger = this.analyticsLogger
        ProfileRepository(logger, api, emailVerificationApi, analyticsLogger)
    }

    override val notificationTokenManager: NotificationTokenManager by required {
        val logger = getLoggerForTag("NotificationTokenManager")
        val api = gardaBexApi
        NotificationTokenManager(logger, api)
    }

    override val gardaBexManager: GardaBexRepository by required {
        val api = gardaBexApi
        val logger = getLoggerForTag("GardaBexManager")
        GardaBexRepository(api, logger)
    }

    /**
     * The only repository in this container that also receives the module's telemetry.
     */
    override val commuterManager: CommuterRepository by required {
        val api = gardaBexApi
        val logger = getLoggerForTag("CommuterManager")
        val telemetry = this.telemetry
        CommuterRepository(api, logger, telemetry)
    }

    override val payPlateManager: PayPlateRepository by required {
        val api = gardaBexApi
        val logger = getLoggerForTag("PayPlateManager")
        PayPlateRepository(api, logger)
    }

    override val vehicleInfoManager: VehicleInfoRepository by required {
        val api = gardaBexApi
        val logger = getLoggerForTag("VehicleInfoManager")
        VehicleInfoRepository(api, logger)
    }

    /**
     * Depends on gardaBexManager and payPlateManager; neither of those reads agreementCardManager,
     * so no cycle arises.
     */
    override val agreementCardManager: IdentificationRepository by required {
        IdentificationRepository(dispatchers, gardaBexManager, payPlateManager)
    }

    override val metadataManager: ContentSyncManager by required {
        val api = gardaBexApi
        val databaseRef = this.databaseRef
        val configProvider = this.configProvider
        val logger = getLoggerForTag("MetadataManager")
        ContentSyncManager(api, databaseRef, configProvider, logger)
    }

    /**
     * Takes metadataManager as its content sync source, so its ContentSyncManager comes from that
     * property rather than from a new construction here.
     */
    override val transactionsManager: TransactionRepository by required {
        val api = gardaBexApi
        val configProvider = this.configProvider
        val contentSyncManager = metadataManager
        val logger = getLoggerForTag("TransactionsManager")
        TransactionRepository(api, configProvider, contentSyncManager, logger)
    }

    /**
     * Private, so it is reached only through discoverManager; its construction lives in
     * ProductManagerProvider.
     */
    private val productManager: ProductRepository by required(ProductManagerProvider)

    override val agreementManager: UnitAgreementCache by required {
        UnitAgreementCache(
            gardaBexManager,
            payPlateManager,
            metadataManager,
            getLoggerForTag("AgreementManager")
        )
    }

    override val discoverManager: ProductSiteRepository by required {
        // Qualified with this@ServiceContainer so the name resolves to this container's private
        // property, not to the local being declared or to the lambda's AppModule receiver.
        val productManager = this@ServiceContainer.productManager
        val unitAgreementCache = agreementManager
        val logger = getLoggerForTag("DiscoverManager")
        val dispatchers = this.dispatchers
        ProductSiteRepository(productManager, unitAgreementCache, dispatchers, logger)
    }

    /**
     * Collects seven sources into one set, mixing repositories from this container with
     * localDataSource and accountStore taken from the AppModule; as a set it keeps each distinct
     * instance once.
     */
    override val dataManager: DataSyncManager by required {
        val logger = getLoggerForTag("DataManager")
        DataSyncManager(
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
     * Only the transaction and metadata managers are closed here; both are read through their
     * delegates, so the AppModule must already be injected when close() runs.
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
