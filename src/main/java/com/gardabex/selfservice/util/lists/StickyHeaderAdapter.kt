package com.gardabex.selfservice.util.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose items are grouped under headers; [RecyclerAdapterBinder] keeps the header of
 * the top item pinned above the list. Items with the same header id share one header.
 */
abstract class StickyHeaderAdapter<VH : RecyclerView.ViewHolder, HVH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * The header key of the item at [position].
     */
    abstract fun getHeaderId(position: Int): Int

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup): HVH

    /**
     * [position] is the header id from [getHeaderId], not an item position.
     */
    abstract fun onBindHeaderViewHolder(holder: HVH, position: Int)
}
