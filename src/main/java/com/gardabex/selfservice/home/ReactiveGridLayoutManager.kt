/*
 * A GridLayoutManager that runs the given callback after every completed layout pass, once the
 * superclass has finished its own handling.
 */
package com.gardabex.selfservice.home

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ReactiveGridLayoutManager(context: Context, spanCount: Int, private val onLayoutComplete: () -> Unit) : GridLayoutManager(context, spanCount) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        onLayoutComplete()
    }
}
