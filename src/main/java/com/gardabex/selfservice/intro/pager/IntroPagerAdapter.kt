/*
 * Feeds four intro pages to a ViewPager and builds a fresh fragment for each requested position;
 * PageTransformer later fades those pages by the tags their fragments set.
 */
package com.gardabex.selfservice.intro.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.gardabex.selfservice.intro.pager.fragments.PageFourFragment
import com.gardabex.selfservice.intro.pager.fragments.PageOneFragment
import com.gardabex.selfservice.intro.pager.fragments.PageThreeFragment
import com.gardabex.selfservice.intro.pager.fragments.PageTwoFragment

/**
 * With this behavior, only the page in view is resumed; the others stay at most started.
 */
class IntroPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Any position other than 0 to 2, including 3, yields the fourth page.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PageOneFragment.newInstance()
        1 -> PageTwoFragment.newInstance()
        2 -> PageThreeFragment.newInstance()
        else -> PageFourFragment.newInstance()
    }

    override fun getCount(): Int {
        return 4
    }
}
