/*
 * Holds a display price; any non-zero campaign flag counts as available.
 */
package com.gardabex.selfservice.ws.model

data class GardaBexPrice(
  private val campaignAvailable: Int,
  val displayPrice: String
) {
  val isCampaignAvailable: Boolean get() = campaignAvailable != 0
}
