package com.gardabex.selfservice.core

import com.gardabex.selfservice.core.data.ProductSiteRepository2
import com.gardabex.selfservice.core.injection.AppModule

/**
 * Factory used by ServiceContainer for its private productManager.
 */
object ProductManagerProvider : Function1<AppModule, ProductSiteRepository2> {

    override fun invoke(input: AppModule): ProductSiteRepository2 = input.run {
        val logger = getLoggerForTag("ProductManager")
        ProductSiteRepository2(configProvider, databaseRef, logger)
    }
}
