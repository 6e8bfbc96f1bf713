/*
 * Keeps the generated tile binding so the adapter can set its view model and click listener.
 */
package com.gardabex.selfservice.discover.tiles

import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.databinding.DiscoverTileBinding

class TileViewHolder(val binding: DiscoverTileBinding) : RecyclerView.ViewHolder(binding.root)
