/*
 * Callbacks between the discover category panel and its host, for choosing a category and for
 * opening or dismissing the panel.
 */
package com.gardabex.selfservice.discover

import com.gardabex.selfservice.ws.model.Category

interface DiscoverCallbacks {
    fun onCategorySelected(category: Category)
    fun setPanelOpen(isOpen: Boolean)
    fun onCategoryChosen(category: Category)
    fun onPanelDismissed(isHalfOpen: Boolean)
}
