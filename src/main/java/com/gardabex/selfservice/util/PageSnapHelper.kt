package com.gardabex.selfservice.util

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps a list one item (page) at a time.
 */
class PageSnapHelper : PagerSnapHelper()
