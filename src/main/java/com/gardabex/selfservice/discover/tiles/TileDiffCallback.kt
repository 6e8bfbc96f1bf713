/*
 * Tells DiffUtil how two tile lists relate. Tiles with the same product id are the same item, and
 * data-class equality decides whether that item's content changed, so a tile whose state changes
 * is reported as updated, not removed and inserted.
 */
package com.gardabex.selfservice.discover.tiles

import androidx.recyclerview.widget.DiffUtil

class TileDiffCallback(
    private val oldTiles: List<TileItemViewModel>,
    private val newTiles: List<TileItemViewModel>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldTiles[oldItemPosition].product.id == newTiles[newItemPosition].product.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldTiles[oldItemPosition] == newTiles[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newTiles.size
    }

    override fun getOldListSize(): Int {
        return oldTiles.size
    }
}
