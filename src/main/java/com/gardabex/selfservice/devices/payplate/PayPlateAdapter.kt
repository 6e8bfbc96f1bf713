/*
 * Shows a list of identification items followed by one trailing button row whose taps go to the
 * callback. getItemCount reports one row more than items holds, and getItemViewType gives that
 * extra last position the footer type. onCreateViewHolder picks the layout binding from the view
 * type, and onBindViewHolder dispatches on the holder's class. Assigning items triggers no change
 * notification inside the adapter.
 */
package com.gardabex.selfservice.devices.payplate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.databinding.DeviceItemBinding
import com.gardabex.selfservice.databinding.OrderPayplateItemBinding
import com.gardabex.selfservice.util.viewmodels.IdentificationListItem

class PayPlateAdapter(val callback: PayPlateCallback) : RecyclerView.Adapter<PayPlateAdapter.BaseViewHolder>() {
    var items: List<IdentificationListItem> = emptyList()

    private val itemViewType = 0

    private val footerViewType = 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> holder.bind(items[position])
            is ButtonViewHolder -> holder.bindClickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Any view type other than itemViewType falls through to the button holder.
            itemViewType -> ItemViewHolder(DeviceItemBinding.inflate(inflater, parent, false))
            else -> ButtonViewHolder(OrderPayplateItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size + 1 // +1 to count the button view

    /**
     * With two items, positions 0 and 1 are items and position 2 is the footer; an empty list
     * yields only the footer at position 0.
     */
    override fun getItemViewType(position: Int): Int = if (position >= items.size) footerViewType else itemViewType


    open inner class BaseViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(private val binding: DeviceItemBinding) : BaseViewHolder(binding) {
        fun bind(itemModel: IdentificationListItem) {
            binding.setDeviceModel(itemModel)
            binding.executePendingBindings()
        }
    }

    inner class ButtonViewHolder(private val binding: OrderPayplateItemBinding) : BaseViewHolder(binding) {
        /**
         * Each bind sets a new listener, replacing the one left on a recycled holder.
         */
        fun bindClickListener() {
            binding.payButton.setOnClickListener {
                callback.onAddCardClicked()
            }
        }
    }
}
