/*
 * Receives the selected page index that setPageChangeListener forwards from a ViewPager2 callback.
 */
package com.gardabex.selfservice.util.binding

interface PageListener {
	fun onPageSelected(position: Int)
}
