/*
 * Builds a ProductRepository from an AppModule's configProvider and databaseRef, with a logger
 * tagged "ProductManager"; ServiceContainer uses it only for its private productManager.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.core.data.ProductRepository
import com.gardabex.selfservice.core.injection.AppModule

object ProductManagerProvider : Function1<AppModule, ProductRepository> {

    override fun invoke(input: AppModule): ProductRepository = input.run {
        val logger = getLoggerForTag("ProductManager")
        ProductRepository(configProvider, databaseRef, logger)
    }
}
