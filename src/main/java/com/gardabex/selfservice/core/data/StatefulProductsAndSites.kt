/*
 * Bundles stateful products and sites, each in a map keyed by string.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.model.Site

data class StatefulProductsAndSites(val products: Map<String, StatefulProduct>, val sites: Map<String, Site>)
