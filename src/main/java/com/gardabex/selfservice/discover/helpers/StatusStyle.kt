/*
 * Pairs each status with an icon drawable and a border drawable, read by ProductStatusView through
 * borderData.
 */
package com.gardabex.selfservice.discover.helpers

import com.gardabex.selfservice.R

enum class StatusStyle(val iconRes: Int, val borderRes: Int) {
    OK(R.drawable.ic_discover_status_ok, R.drawable.status_border_ok),
    Info(R.drawable.ic_discover_status_info, R.drawable.status_border_info),
    Warning(R.drawable.ic_discover_status_warning, R.drawable.status_border_warning),
    Pending(R.drawable.ic_discover_status_pending, R.drawable.status_border_pending),
    DealAvailable(R.drawable.ic_discover_status_deal, R.drawable.status_border_deal),
    /**
     * DealOK and DealWarning reuse the OK and Warning borders but have their own icons.
     */
    DealOK(R.drawable.ic_discover_status_deal_green, R.drawable.status_border_ok),
    DealWarning(R.drawable.ic_discover_status_deal_red, R.drawable.status_border_warning),
}
