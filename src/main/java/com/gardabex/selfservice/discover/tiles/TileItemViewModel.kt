/*
 * Holds one tile's product, optional site and status. displayName falls back to the product
 * subtitle when there is no site or the site's name is null.
 */
package com.gardabex.selfservice.discover.tiles

import com.gardabex.selfservice.discover.helpers.ProductStatusState
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site

data class TileItemViewModel(val product: Product, val site: Site?, val state: ProductStatusState) {
    val displayName get() = site?.name ?: product.subtitle
    val title get() = product.title
}
