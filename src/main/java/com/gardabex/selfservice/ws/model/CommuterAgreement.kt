/*
 * Extends an agreement with an auto-renew flag and its list of periods, and derives from that list
 * the active period, the earliest future period and whether any period exists.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

class CommuterAgreement(
  @SerializedName("autoRenew")
  val isAutoRenew: Boolean,

  val periods: List<CommuterPeriod>,

  operatorId: String,

  code: String,

  displayName: String?)
  : Agreement(operatorId, code, displayName) {

  val activePeriod: CommuterPeriod?
    get() = periods.find { it.status == CommuterPeriodStatus.ACTIVE }

  /**
   * Sorting by start date first makes the earliest-starting FUTURE period win.
   */
  val futurePeriod: CommuterPeriod?
    get() = periods
      .sortedBy { it.startDate }
      .find { it.status == CommuterPeriodStatus.FUTURE }

  val hasAnyPeriod: Boolean
    get() = periods.isNotEmpty()
}
