package com.gardabex.selfservice.util.lists

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets [adapter] on a list and draws the header of the top visible item pinned over the list; the
 * next group's first item pushes it up as it arrives.
 */
class RecyclerAdapterBinder<HVH : RecyclerView.ViewHolder>(
    private val adapter: StickyHeaderAdapter<*, HVH>
) : RecyclerView.ItemDecoration() {

    private var header: HVH? = null

    fun attachToRecyclerView(view: RecyclerView) {
        view.adapter = adapter
        view.addItemDecoration(this)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return

        val headerId = adapter.getHeaderId(position)
        val holder = header ?: adapter.onCreateHeaderViewHolder(parent).also { header = it }
        adapter.onBindHeaderViewHolder(holder, headerId)
        val headerView = holder.itemView
        headerView.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)

        // The first child of another group that reaches the header pushes it up.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(childPosition) != headerId) {
                offset = minOf(0, child.top - headerView.measuredHeight)
                break
            }
        }

        canvas.save()
        canvas.translate(0f, offset.toFloat())
        headerView.draw(canvas)
        canvas.restore()
    }
}
