/*
 * Cancels the top margin of the item at adapter position 0 with a negative top offset of the same
 * size, so it sits flush with the top. An item whose params carry no margins gets a zero offset,
 * and every other item gets the default offsets.
 */
package com.gardabex.selfservice.util.lists

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class FirstItemTopMarginDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            outRect.set(0, -(params?.topMargin ?: 0), 0, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
