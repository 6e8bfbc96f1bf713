/*
 * Lists the subscription states and maps each one to two string resources, one for the tile and
 * one for the details view.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.R

enum class SubscriptionState(
    private val tileTextRes: Int,
    private val detailsTextRes: Int
) {
    NOT_SUBSCRIBED(
        tileTextRes = R.string.empty_init_string,
        detailsTextRes = R.string.gardabex_detail_commute_placeholder
    ),
    SUBSCRIBED_NOT_ACTIVE(
        tileTextRes = R.string.gardabex_tile_commute_active,
        detailsTextRes = R.string.gardabex_detail_commute_active
    ),
    SUBSCRIBED_MANUAL(
        tileTextRes = R.string.gardabex_tile_commute_active_manual,
        detailsTextRes = R.string.gardabex_detail_commute_active_manuel
    ),
    SUBSCRIBED_AUTO(
        tileTextRes = R.string.gardabex_tile_commute_active_auto,
        detailsTextRes = R.string.gardabex_detail_commute_active_auto
    ),
    SUBSCRIBED_FUTURE(
        tileTextRes = R.string.gardabex_tile_commute_active_future,
        detailsTextRes = R.string.gardabex_detail_commute_active_future
    );

    /**
     * The when has no else branch, so a new DisplayArea value must be handled here before the code
     * compiles.
     */
    fun textResFor(area: DisplayArea) = when (area) {
        DisplayArea.TILE -> tileTextRes
        DisplayArea.DETAILS -> detailsTextRes
    }
}
