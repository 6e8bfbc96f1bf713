/*
 * Fades the main image of each intro page as it scrolls. The page is identified by the tag its
 * fragment put on the root view, and only that page's image alpha changes.
 */
package com.gardabex.selfservice.intro.pager

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.gardabex.selfservice.R
import com.gardabex.selfservice.intro.pager.fragments.PageFourFragment
import com.gardabex.selfservice.intro.pager.fragments.PageOneFragment
import com.gardabex.selfservice.intro.pager.fragments.PageThreeFragment
import com.gardabex.selfservice.intro.pager.fragments.PageTwoFragment
import kotlin.math.abs

class PageTransformer: ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageTag = page.tag
        // Alpha falls linearly with distance from the centre: position 0 gives 1, 0.25 gives 0.55,
        // and 0.5 gives 0.1.
        val alpha: Float = 1 - 1.8F * abs(position)
        // Pages with any other tag, or no tag, are left untouched, and a missing image view is
        // skipped by the safe call.
        if (pageTag == PageOneFragment.getPageTag()) {
            val image = page.findViewById<ImageView>(R.id.intro_page_one_image)
            image?.alpha = alpha
        } else if (pageTag == PageTwoFragment.getPageTag()) {
            val image = page.findViewById<ImageView>(R.id.intro_page_two_image)
            image?.alpha = alpha
        } else if (pageTag == PageThreeFragment.getPageTag()) {
            val image = page.findViewById<ImageView>(R.id.intro_page_three_image)
            image?.alpha = alpha
        } else if (pageTag == PageFourFragment.getPageTag()) {
            val image = page.findViewById<ImageView>(R.id.intro_page_four_image)
            image?.alpha = alpha
        }
    }
}
