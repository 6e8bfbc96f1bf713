/*
 * A DividerItemDecoration whose spacing comes from a dimension resource, R.dimen.line by default,
 * converted to whole pixels by getDimensionPixelOffset; the other arguments pass through
 * unchanged.
 */
package com.gardabex.selfservice.util.lists

import android.content.Context

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.gardabex.selfservice.R

class LineDividerItemDecoration(
    context: Context,

    @DimenRes
    lineDimen: Int = R.dimen.line,

    @DrawableRes
    divider: Int? = null,

    horizontal: Boolean = false,
    vertical: Boolean = false
) : DividerItemDecoration(context, context.resources.getDimensionPixelOffset(lineDimen), divider, horizontal, vertical)
