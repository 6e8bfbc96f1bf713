/*
 * Immutable values for auto-renew, start date, period length and product code.
 */
package com.gardabex.selfservice.ws.model

import org.threeten.bp.LocalDate

data class CommuterCreationInfo(
  val autoRenew: Boolean,

  val startDate: LocalDate,

  val periodLength: Int,

  val product: String
)
