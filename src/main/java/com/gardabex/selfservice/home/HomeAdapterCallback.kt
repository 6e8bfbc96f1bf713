/*
 * Adapts a lambda to OnItemBind, forwarding each binding call's spec, view type and item to it
 * unchanged.
 */
package com.gardabex.selfservice.home

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class HomeAdapterCallback(
    private val block: (spec: ItemBinding<*>, viewType: Int, item: Any?) -> Unit
) : OnItemBind<Any?> {
    override fun onItemBind(spec: ItemBinding<*>, viewType: Int, item: Any?) {
        block(spec, viewType, item)
    }
}
