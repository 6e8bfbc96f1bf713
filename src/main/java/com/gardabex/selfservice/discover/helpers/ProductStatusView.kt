/*
 * Shows a product status card: an icon and bordered frame taken from the state's style, a text
 * value, an optional action button and link label, and a list of unit rows. Setting state
 * re-renders everything through updateViews. Click listeners can be set separately at any time.
 */
package com.gardabex.selfservice.discover.helpers

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ListItemBindingBase
import com.gardabex.selfservice.databinding.ProductStatusUnitItemBinding
import com.gardabex.selfservice.util.extensions.getLayoutInflater

class ProductStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated straight into this view, so the binding's views are children of this
     * layout.
     */
    private val binding: ListItemBindingBase = DataBindingUtil.inflate(context.getLayoutInflater(),
            R.layout.view_product_status,
            this,
            true)

    var onButtonClicked: OnClickListener? = null
        set(value) {
            field = value
            binding.actionButton.setOnClickListener(value)
        }

    var onLinkClicked: OnClickListener? = null
        set(value) {
            field = value
            binding.label.setOnClickListener(value)
        }

    /**
     * Read when a row is tapped, not when the row is built, so it can be set before or after
     * state.
     */
    var onUnitClickListener: ProductStatusUnitItem.UnitClickListener? = null

    var state: ProductStatusState = ProductStatusState.empty()
        set(value) {
            field = value
            updateViews()
        }


    private fun updateViews() {
        binding.icon?.setImageResource(state.borderData.iconRes)
        binding.statusBorder.setBackgroundResource(state.borderData.borderRes)
        binding.value?.text = state.text
        // A null button text resource hides both the button and the divider.
        binding.actionButton.text = state.buttonTextResId?.let { resources.getString(it) }
        binding.actionButton.visibility = if (state.buttonTextResId == null) GONE else VISIBLE
        binding.divider.visibility = binding.actionButton.visibility
        binding.label.text = state.actionTextResId?.let { resources.getString(it) }
        binding.label.visibility = if (state.actionTextResId == null) GONE else VISIBLE

        // Unit rows are rebuilt from scratch each time the state changes.
        binding.container.removeAllViews()
        state.units.forEachIndexed { idx, item ->
            ProductStatusUnitItemBinding.inflate(context.getLayoutInflater(), binding.statusBorder, false).apply {
                setStatus(item)
                root.isClickable = item.isClickable
                if (item.isClickable) {
                    root.setOnClickListener {
                        onUnitClickListener?.onUnitClicked(item)
                    }
                }
                // The first row hides its status view, and every later row shows it.
                statusView.visibility = if (idx == 0) GONE else VISIBLE
                binding.container.addView(root, idx)
            }
        }
        binding.container.visibility = if (state.units.isEmpty()) GONE else VISIBLE
    }
}
