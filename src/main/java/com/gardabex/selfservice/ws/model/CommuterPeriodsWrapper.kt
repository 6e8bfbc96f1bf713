/*
 * Holds a list of commuter periods under the property named data.
 */
package com.gardabex.selfservice.ws.model

class CommuterPeriodsWrapper(
        val data: List<CommuterPeriod>
)
