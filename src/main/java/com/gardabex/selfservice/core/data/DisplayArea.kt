/*
 * Selects which of a SubscriptionState's two texts to show: tile or details.
 */
package com.gardabex.selfservice.core.data

enum class DisplayArea {
    TILE,
    DETAILS
}
