/*
 * Holds the display strings for a period section; only priceSubtext may be null.
 */
package com.gardabex.selfservice.core.compose.components

data class PeriodSectionLabels(
    val start: String,
    val end: String,
    val autoRenew: String,
    val priceText: String,
    val priceSubtext: String?
)
