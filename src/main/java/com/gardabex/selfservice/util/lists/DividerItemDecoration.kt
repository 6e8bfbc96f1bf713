/*
 * Spaces RecyclerView items apart and can paint a drawable divider along their edges.
 * getItemOffsets reserves room on both sides of each item along each enabled axis. onDraw walks
 * the attached children and paints the divider where each child currently sits, following its
 * translation and alpha. isHorizontal and isVertical decide per item which axes apply, and
 * subclasses can override them or the draw methods.
 */
package com.gardabex.selfservice.util.lists

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class DividerItemDecoration(
    context: Context,
    private val dividerSize: Int,

    @DrawableRes
    divider: Int? = null,

    private val horizontal: Boolean = false,
    private val vertical: Boolean = false
) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once at construction. Without a resource id there is no drawable, so nothing is
     * painted and only dividerSize spaces the items.
     */
    private val divider: Drawable? = divider?.let { ContextCompat.getDrawable(context, it) }

    /**
     * Offsets are added to whatever outRect already holds. Example: with dividerSize 2, a divider
     * 1 pixel tall and the horizontal flag, each item gets 3 pixels above and 3 below, so two
     * neighbours end up 6 pixels apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)

        if (isHorizontal(viewHolder, parent)) {
            val dividerHeight = divider?.intrinsicHeight ?: 0
            outRect.bottom += (dividerSize + dividerHeight)
            outRect.top += (dividerSize + dividerHeight)
        }

        if (isVertical(viewHolder, parent)) {
            val dividerWidth = divider?.intrinsicWidth ?: 0
            outRect.left += (dividerSize + dividerWidth)
            outRect.right += (dividerSize + dividerWidth)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn while the RecyclerView has no layout manager.
        if (parent.layoutManager == null) {
            return
        }

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(view)

            if (isHorizontal(viewHolder, parent)) drawHorizontalDivider(canvas, view)
            if (isVertical(viewHolder, parent)) drawVerticalDivider(canvas, view)
        }
    }

    /**
     * Paints a strip as tall as the divider's intrinsic height just below the child. The strip is
     * widened by the intrinsic width on each side. Translation keeps it on a moving child, and the
     * child's alpha of 0 to 1 is scaled to the drawable's 0 to 255.
     */
    protected open fun drawHorizontalDivider(canvas: Canvas, child: View) {
        divider ?: return

        val left: Int
        val right: Int
        left = child.getLeft() + Math.round(child.translationX)
        right = child.getRight() + Math.round(child.translationX)

        val top = child.getBottom() + Math.round(child.translationY)
        val bottom: Int = top + divider.intrinsicHeight

        divider.setAlpha(Math.round(255 * child.alpha))
        divider.setBounds(left - divider.intrinsicWidth, top, right + divider.intrinsicWidth, bottom)
        divider.draw(canvas)
    }

    /**
     * Paints two strips as wide as the divider's intrinsic width, one just left of the child and
     * one just right of it, each spanning the child's height. The same drawable serves both, so
     * its bounds are set again before each draw.
     */
    protected open fun drawVerticalDivider(canvas: Canvas, child: View) {
        divider ?: return

        val top = child.getTop() + Math.round(child.translationY)
        val bottom = child.getBottom() + Math.round(child.translationY)

        var left: Int = child.getLeft() + Math.round(child.translationX)
        var right: Int = left

        divider.alpha = Math.round(255 * child.alpha)
        divider.setBounds(left - divider.intrinsicWidth, top, right, bottom)
        divider.draw(canvas)

        left = child.getRight() + Math.round(child.translationX)
        right = left

        divider.setBounds(left, top, right + divider.intrinsicWidth, bottom)
        divider.draw(canvas)
    }

    /**
     * By default the constructor flag applies to every item. Overrides can use the holder and
     * parent to choose per item.
     */
    protected open fun isHorizontal(viewHolder: RecyclerView.ViewHolder, parent: RecyclerView): Boolean {
        return horizontal
    }

    protected open fun isVertical(viewHolder: RecyclerView.ViewHolder, parent: RecyclerView): Boolean {
        return vertical
    }
}
