/*
 * Immutable pair of id-keyed product and site maps emitted after joining.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site

data class ProductsAndSites(val products: Map<String, Product>, val sites: Map<String, Site>)
