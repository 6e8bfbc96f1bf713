package com.gardabex.selfservice.util.extensions

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.gardabex.selfservice.util.views.TransparentLoadingView

private const val LOADING_VIEW_TAG = "transparent_loading_view"

/**
 * Covers the activity's content with a TransparentLoadingView while [isLoading]; the view is added
 * on first use and hidden afterwards.
 */
fun Activity.showLoading(isLoading: Boolean) {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    val loadingView = content.findViewWithTag<View>(LOADING_VIEW_TAG)
        ?: TransparentLoadingView(this).also {
            it.tag = LOADING_VIEW_TAG
            content.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
}

/**
 * Whole pixels for [dp] at the screen density, e.g. 60 gives 120 at density 2.0.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
