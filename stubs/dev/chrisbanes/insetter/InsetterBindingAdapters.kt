/*
 * Stand-in for the binding adapter of Insetter's data-binding module (dev.chrisbanes.insetter:
 * insetter-dbx), which no registry this build reaches serves: one adapter that applies the window
 * insets to a view as padding and/or margin on the sides its 17 flags name, on top of the view's
 * own padding and margins, and optionally consumes them. Its (empty) mapper is dbx/DataBinderMapperImpl.
 */
package dev.chrisbanes.insetter

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.BindingAdapter
import java.util.WeakHashMap

/** Each view's padding and margins (left, top, right, bottom) before any insets were added. */
private val initialPadding = WeakHashMap<View, IntArray>()
private val initialMargins = WeakHashMap<View, IntArray>()

@BindingAdapter(
    value = [
        "consumeSystemWindowInsets",
        "paddingLeftSystemWindowInsets",
        "paddingTopSystemWindowInsets",
        "paddingRightSystemWindowInsets",
        "paddingBottomSystemWindowInsets",
        "paddingLeftSystemGestureInsets",
        "paddingTopSystemGestureInsets",
        "paddingRightSystemGestureInsets",
        "paddingBottomSystemGestureInsets",
        "layout_marginLeftSystemWindowInsets",
        "layout_marginTopSystemWindowInsets",
        "layout_marginRightSystemWindowInsets",
        "layout_marginBottomSystemWindowInsets",
        "layout_marginLeftSystemGestureInsets",
        "layout_marginTopSystemGestureInsets",
        "layout_marginRightSystemGestureInsets",
        "layout_marginBottomSystemGestureInsets"
    ],
    requireAll = false
)
fun applyInsetsFromBooleans(
    v: View,
    consumeSystemWindowInsets: Boolean,
    padSystemWindowLeft: Boolean,
    padSystemWindowTop: Boolean,
    padSystemWindowRight: Boolean,
    padSystemWindowBottom: Boolean,
    padSystemGestureLeft: Boolean,
    padSystemGestureTop: Boolean,
    padSystemGestureRight: Boolean,
    padSystemGestureBottom: Boolean,
    marginSystemWindowLeft: Boolean,
    marginSystemWindowTop: Boolean,
    marginSystemWindowRight: Boolean,
    marginSystemWindowBottom: Boolean,
    marginSystemGestureLeft: Boolean,
    marginSystemGestureTop: Boolean,
    marginSystemGestureRight: Boolean,
    marginSystemGestureBottom: Boolean
) {
    val padding = initialPadding.getOrPut(v) { intArrayOf(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom) }
    ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
        val window = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        val gesture = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
        val pad = add(
            sides(window, padSystemWindowLeft, padSystemWindowTop, padSystemWindowRight, padSystemWindowBottom),
            sides(gesture, padSystemGestureLeft, padSystemGestureTop, padSystemGestureRight, padSystemGestureBottom)
        )
        view.setPadding(padding[0] + pad[0], padding[1] + pad[1], padding[2] + pad[2], padding[3] + pad[3])
        val margin = add(
            sides(window, marginSystemWindowLeft, marginSystemWindowTop, marginSystemWindowRight, marginSystemWindowBottom),
            sides(gesture, marginSystemGestureLeft, marginSystemGestureTop, marginSystemGestureRight, marginSystemGestureBottom)
        )
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null && (margin.any { it != 0 } || initialMargins.containsKey(view))) {
            val initial = initialMargins.getOrPut(view) {
                intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
            }
            params.setMargins(initial[0] + margin[0], initial[1] + margin[1], initial[2] + margin[2], initial[3] + margin[3])
            view.layoutParams = params
        }
        if (consumeSystemWindowInsets) WindowInsetsCompat.CONSUMED else insets
    }
    if (ViewCompat.isAttachedToWindow(v)) {
        ViewCompat.requestApplyInsets(v)
    } else {
        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })
    }
}

/** The chosen sides of [insets] as (left, top, right, bottom), 0 for the others. */
private fun sides(insets: Insets, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) = intArrayOf(
    if (left) insets.left else 0, if (top) insets.top else 0, if (right) insets.right else 0, if (bottom) insets.bottom else 0
)

private fun add(a: IntArray, b: IntArray) = IntArray(a.size) { a[it] + b[it] }
