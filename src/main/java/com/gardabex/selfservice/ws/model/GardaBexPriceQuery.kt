/*
 * The campaignId parameter defaults to null, so callers may leave it out.
 */
package com.gardabex.selfservice.ws.model

data class GardaBexPriceQuery(
  val businessCustomer: Boolean,

  val campaignId: String? = null
)
