/*
 * Backs an order tile for a placeholder identification: isBizz is read once at construction and
 * handed to the click callback on each notifyClick.
 */
package com.gardabex.selfservice.home

import adapter.ItemViewModel
import com.gardabex.selfservice.ws.model.PlaceholderIdentification

data class HomeOrderItemViewModel(
    private val orderIdentification: PlaceholderIdentification,
    private val screenWidth: Int,
    private val onClick: (isBizz: Boolean) -> Unit
) : ItemViewModel {

    val isBizz = orderIdentification.isBizz

    // Tiles are 41% as tall as the screen is wide
    val imageHeight: Int
        get() = (0.41 * screenWidth).toInt()

    fun notifyClick() {
        onClick(isBizz)
    }

}
