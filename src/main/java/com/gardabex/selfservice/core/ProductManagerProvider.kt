package com.gardabex.selfservice.core

import com.gardabex.selfservice.core.data.ProductManager
import com.gardabex.selfservice.core.injection.AppModule

/**
 * Factory used by ServiceContainer for its private productManager.
 */
object ProductManagerProvider : Function1<AppModule, ProductManager> {

    override fun invoke(input: AppModule): ProductManager = input.run {
        val logger = getLoggerForTag("ProductManager")
        ProductManager(configProvider, databaseRef, logger)
    }
}
