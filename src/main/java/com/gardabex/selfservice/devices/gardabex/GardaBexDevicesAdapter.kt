/*
 * Drives a RecyclerView list of identification items followed by one trailing order button row.
 * getItemViewType splits positions into item rows below items.size and the button row after them.
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder dispatches on
 * the holder subclass. Items are replaced as a whole through setItems, and the button forwards
 * clicks to the GardaBexOrderCallback given at construction.
 */
package com.gardabex.selfservice.devices.gardabex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.databinding.DeviceItemBinding
import com.gardabex.selfservice.databinding.OrderGardaBexItemBinding
import com.gardabex.selfservice.util.viewmodels.IdentificationListItem

class GardaBexDevicesAdapter(val callback: GardaBexOrderCallback) : RecyclerView.Adapter<GardaBexDevicesAdapter.BaseViewHolder>() {

    private val itemViewType = 0
    private val buttonViewType = 1

    private var items: List<IdentificationListItem> = listOf()

    fun setItems(items: List<IdentificationListItem>) {
        this.items = items
    }

    /**
     * The extra slot is the order button, so an empty list still shows one row; with three items
     * the count is 4 and position 3 is the button.
     */
    override fun getItemCount(): Int = items.count() + 1

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            itemViewType
        } else {
            buttonViewType
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(items[position])
        } else if (holder is ButtonViewHolder) {
            holder.bindButton()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        var dataBinding: ViewDataBinding

        // Any view type other than itemViewType falls through to the button layout below.
        if (viewType == itemViewType) {
            dataBinding = DeviceItemBinding.inflate(inflater, parent, false)
            return ItemViewHolder(dataBinding)
        }

        dataBinding = OrderGardaBexItemBinding.inflate(inflater, parent, false)
        return ButtonViewHolder(dataBinding)
    }

    open inner class BaseViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {}

    inner class ItemViewHolder(private val binding: DeviceItemBinding) : BaseViewHolder(binding) {

        fun bind(itemModel: IdentificationListItem) {
            binding.apply {
                setDeviceModel(itemModel)
                // Runs the bindings now, so the row shows the new model at once instead of on the
                // next frame.
                executePendingBindings()
            }
        }
    }

    inner class ButtonViewHolder(private val binding: OrderGardaBexItemBinding) : BaseViewHolder(binding) {
        fun bindButton() {
            binding.orderButton.setOnClickListener { callback.onFinished() }
        }
    }
}
