/*
 * Shows the third intro page from its layout and tags the root view, so PageTransformer can
 * recognize the page and fade its image while paging.
 */
package com.gardabex.selfservice.intro.pager.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gardabex.selfservice.R

class PageThreeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching, since the fragment manager places it in the
        // container.
        val view = inflater.inflate(R.layout.intro_page_three, container, false)
        view?.tag = getPageTag()
        return view
    }

    companion object {
        fun getPageTag(): String = "page_three"
        fun newInstance(): PageThreeFragment = PageThreeFragment()
    }
}
