package com.gardabex.selfservice.home

import binding.BindingSpec
import binding.ItemBinder

class HomeAdapterCallback(
    private val block: (spec: BindingSpec, viewType: Int, item: Any?) -> Unit
) : ItemBinder {
    /**
     * Forwards every bind unchanged. item may be null and is passed on as is.
     */
    override fun bind(spec: BindingSpec, viewType: Int, item: Any?) {
        block(spec, viewType, item)
    }
}
