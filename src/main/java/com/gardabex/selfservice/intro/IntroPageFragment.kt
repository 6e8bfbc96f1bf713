/*
 * View model behind the intro pager: it keeps the current page index, the header and body text,
 * the next-button label and a text alpha, and publishes each change through data-binding
 * notifications. When the pager selects a page, the text fades out, is replaced with that page's
 * strings, then fades back in. nextPage moves forward until it passes the last of four pages. At
 * that point finishIntro records that the intro was seen and tells the listener held as payload.
 */
package com.gardabex.selfservice.intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class IntroPageFragment : BaseViewModel<IntroPageFragment.OnIntroFinishedListener>(), ViewPager.OnPageChangeListener, Injects<AppModule> {

    private val sharedPreferences by required { preferences }
    private val context by required { context }
    private val authManager by required { notifier }

    interface OnIntroFinishedListener {
        fun onIntroFinished()
    }

    /**
     * Maps page positions 0 to 3 to header and body string resources; getValue throws for any
     * other position, so the pager must not show more than four pages.
     */
    private val pageTexts = mapOf(
        0 to Pair(R.string.intro_page_one_header, R.string.intro_page_one_body),
        1 to Pair(R.string.intro_page_two_header, R.string.intro_page_two_body),
        2 to Pair(R.string.intro_page_three_header, R.string.intro_page_three_body),
        3 to Pair(R.string.intro_page_four_header, R.string.intro_page_four_body)
    )

    var pageIndex = 0
        private set
    var nextButtonText = R.string.intro_page_next
        private set
    /**
     * Published under the textAlpha binding id and driven between 0 and 1 by the fade animators.
     */
    var contentAlpha = 1f
    lateinit var headerText: String
    lateinit var bodyText: String

    private fun fadeIn() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 350L
            interpolator = DecelerateInterpolator()
            addUpdateListener { onFadeInUpdate(this) }
            start()
        }
    }

    private fun onFadeInUpdate(animator: ValueAnimator) {
        contentAlpha = animator.animatedValue as Float
        // content alpha binding
        notifyPropertyChanged(BR.textAlpha)
    }

    /**
     * The new strings are loaded only in onAnimationEnd, when the alpha has reached 0, so the text
     * swap is not visible; the 250 ms fade-out is followed by a 350 ms fade-in.
     */
    private fun fadeOutAndUpdatePage(position: Int) {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 250L
            interpolator = AccelerateInterpolator()
            addUpdateListener { onFadeOutUpdate(this) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    headerText = context.getString(pageTexts.getValue(position).first)
                    bodyText = context.getString(pageTexts.getValue(position).second)
                    // header and body text bindings
                    notifyPropertyChanged(BR.headerText)
                    notifyPropertyChanged(BR.bodyText)
                    fadeIn()
                }
            })
            start()
        }
    }

    private fun onFadeOutUpdate(animator: ValueAnimator) {
        contentAlpha = animator.animatedValue as Float
        // content alpha binding
        notifyPropertyChanged(BR.textAlpha)
    }

    /**
     * Clears the first-launch flag on the notifier and saves intro_flow_key as true; apply writes
     * the preference in the background.
     */
    private fun markIntroSeen() {
        authManager.setFirstLaunch(false)
        sharedPreferences
                .edit()
                .putBoolean("intro_flow_key", true)
                .apply()
    }

    /**
     * For example, from page 3 the index becomes 4, which is not below 4, so the intro finishes;
     * on earlier pages only the pager position binding is notified.
     */
    fun nextPage() {
        pageIndex += 1
        if (pageIndex < 4) {
            // page index binding
            notifyPropertyChanged(BR.pagerPosition)
        } else {
            finishIntro()
        }
    }

    fun finishIntro() {
        markIntroSeen()
        // With no listener set, the intro is still marked as seen but no screen is opened.
        payload?.onIntroFinished()
    }

    /**
     * Runs after the property initializers above, so pageTexts already exists; injection must come
     * first because context is resolved from the module.
     */
    init {
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
        headerText = context.getString(pageTexts.getValue(0).first)
        bodyText = context.getString(pageTexts.getValue(0).second)
    }

    override fun onPageSelected(position: Int) {
        pageIndex = position
        // Only positions above 2, which means only the fourth page, show the done label.
        nextButtonText = if (position > 2) R.string.intro_page_done else R.string.intro_page_next
        // next button text and page index bindings
        notifyPropertyChanged(BR.nextButtonText)
        notifyPropertyChanged(BR.pagerPosition)
        fadeOutAndUpdatePage(position)
    }

    /**
     * Scroll progress is not used; only page selection drives the content.
     */
    override fun onPageScrolled(i: Int, f1: Float, i1: Int) {
    }

    override fun onPageScrollStateChanged(i: Int) {
    }

}
