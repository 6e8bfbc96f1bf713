/*
 * Shows a list of TransactionItem entries in a RecyclerView with sticky headers through
 * StickyHeaderAdapter. Each entry's class selects a view type, and the view type selects a
 * data-binding layout. Binding puts the entry into that layout's viewModel variable. Headers reuse
 * the month-title layout, and header ids come from each entry's stored viewType rather than from
 * its class.
 */
package com.gardabex.selfservice.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.databinding.TransactionItemViewBinding
import com.gardabex.selfservice.databinding.TransactionLoadingItemBinding
import com.gardabex.selfservice.databinding.TransactionMonthTotalItemBinding
import com.gardabex.selfservice.databinding.TransactionTitleItemBinding
import com.gardabex.selfservice.util.lists.StickyHeaderAdapter

class TransactionsAdapter : StickyHeaderAdapter<TransactionsAdapter.BindingViewHolder, TransactionsAdapter.BindingViewHolder>() {

    /**
     * Every lookup reads this list by position, so any position passed in must be within its size.
     */
    var items: List<TransactionItem> = mutableListOf()

    /**
     * The type comes from the entry's class, not its stored viewType: header 0, row 1, action 2,
     * loading 3. The when is exhaustive over the sealed class.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is TransactionItem.MonthHeaderItem -> 0
            is TransactionItem.TransactionRowItem -> 1
            is TransactionItem.TransactionActionItem -> 2
            is TransactionItem.LoadingItem -> 3
        }


    /**
     * Builds a header holder the same way as view type 0, which gives a HeaderViewHolder on the
     * title layout.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): BindingViewHolder =
        onCreateViewHolder(parent, 0)

    /**
     * Type 2 and any type not listed both fall through to the month-total action layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        when (viewType) {
            0 -> HeaderViewHolder(
                TransactionTitleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> TransactionViewHolder(
                TransactionItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            3 -> LoadingViewHolder(
                TransactionLoadingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ActionViewHolder(
                TransactionMonthTotalItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }


    // The stored viewType of an item serves as the key of its header.
    override fun getHeaderId(position: Int): Int = if (position >= 0) items[position].viewType else 0

    /**
     * Only a HeaderViewHolder gets text. The position is compared with each entry's stored
     * viewType, and the title of the first match is shown. For example, position 0 picks the first
     * entry whose viewType is 0. The call to first throws NoSuchElementException when no entry
     * matches.
     */
    override fun onBindHeaderViewHolder(holder: BindingViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // The cast holds because a HeaderViewHolder is only ever built with a
            // TransactionTitleItemBinding.
            val headerBinding = holder.binding as TransactionTitleItemBinding
            val showHeaderText = items.first { it.viewType == position }.title
            headerBinding.titleText.text = showHeaderText
        }
    }

    /**
     * Each holder kind binds the entry at this position in the same way. A plain BindingViewHolder
     * matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is TransactionViewHolder -> holder.bind(items[position])
            is HeaderViewHolder -> holder.bind(items[position])
            is ActionViewHolder -> holder.bind(items[position])
            is LoadingViewHolder -> holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * The base holder is open so each layout has its own subclass for onBindViewHolder to dispatch
     * on. Because the holders are inner classes, each one keeps a reference to the adapter.
     */
    open inner class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TransactionViewHolder(binding: TransactionItemViewBinding) : BindingViewHolder(binding) {

        fun bind(viewModel: TransactionItem) {
            binding.setVariable(BR.viewModel, viewModel)
            // executePendingBindings applies the new viewModel at once, so a recycled view does
            // not briefly keep showing the values of its previous entry.
            binding.executePendingBindings()
        }
    }

    inner class HeaderViewHolder(binding: TransactionTitleItemBinding) : BindingViewHolder(binding) {
        fun bind(viewModel: TransactionItem) {
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }

    inner class ActionViewHolder(binding: TransactionMonthTotalItemBinding) : BindingViewHolder(binding) {
        fun bind(viewModel: TransactionItem) {
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }

    inner class LoadingViewHolder(binding: TransactionLoadingItemBinding) : BindingViewHolder(binding) {
        fun bind(viewModel: TransactionItem) {
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }
}
