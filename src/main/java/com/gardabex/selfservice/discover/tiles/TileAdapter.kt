/*
 * Shows product tiles in a RecyclerView, binding each tile's view model to an inflated layout and
 * reporting taps through the onClick lambda. Updates go through the tiles setter, which picks
 * between a full reload and a DiffUtil pass, with TileDiffCallback comparing the old and new
 * lists.
 */
package com.gardabex.selfservice.discover.tiles

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.R
import com.gardabex.selfservice.util.extensions.inflateBinding

class TileAdapter(private val onClick: (TileItemViewModel) -> Unit) :
    RecyclerView.Adapter<TileViewHolder>() {

    // Short lists are reloaded whole, longer ones are diffed against the previous tiles.
    var tiles: List<TileItemViewModel> = listOf()
        set(value) {
            if (value.size < 3) {
                field = value
                notifyDataSetChanged()
            } else {
                // The callback must capture the old list before field is overwritten; building it
                // after the assignment would diff the new list against itself and dispatch no
                // changes.
                val diffChecker = TileDiffCallback(field, value)
                field = value
                DiffUtil.calculateDiff(diffChecker).dispatchUpdatesTo(this)
            }
        }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val tile = tiles[position]
        holder.binding.setTileViewModel(tile)

        // The lambda captures the tile bound at this position, and each rebind replaces the
        // listener, so a recycled holder always reports its current tile.
        holder.binding.root.setOnClickListener { onClick(tile) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder =
        TileViewHolder(parent.inflateBinding(R.layout.discover_tile_item))

    override fun getItemCount(): Int = tiles.size
}
