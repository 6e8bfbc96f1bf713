/*
 * getChildViews snapshots the direct children in index order. inflateBinding inflates a
 * data-binding layout with this group as the parent.
 */
package com.gardabex.selfservice.util.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun ViewGroup.getChildViews(): List<View> = (0 until childCount).map(::getChildAt)

/**
 * attachToParent is false, so the caller must add the root view itself; the group still supplies
 * the layout params.
 */
fun <T : ViewDataBinding> ViewGroup.inflateBinding(layoutId: Int): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, false)
