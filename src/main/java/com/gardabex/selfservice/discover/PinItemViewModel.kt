/*
 * Pairs one site with one product to describe a single map pin.
 */
package com.gardabex.selfservice.discover

import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site

data class PinItemViewModel(val site: Site, val product: Product)
