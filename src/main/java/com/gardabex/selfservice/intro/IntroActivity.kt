/*
 * Shows the onboarding pager backed by the IntroPageFragment view model. When that model reports
 * the intro is finished, it opens the welcome screen.
 */
package com.gardabex.selfservice.intro

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.AbstractIntroBinding
import com.gardabex.selfservice.intro.pager.IntroPagerAdapter
import com.gardabex.selfservice.intro.pager.PageTransformer
import com.gardabex.selfservice.util.extensions.applyEdgeToEdgeBars
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class IntroActivity : ViewModelActivity<IntroPageFragment, AbstractIntroBinding>(), IntroPageFragment.OnIntroFinishedListener, Injects<AppModule> {

    private val analytics by required { analyticsLogger }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model and layout are set up before super.onCreate, and injection also precedes
        // it so analytics is ready when onStart logs.
        initViewModel(R.layout.intro_activity, BR.viewModel, ::IntroPageFragment)
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
        super.onCreate(savedInstanceState)

        applyEdgeToEdgeBars()

        binding.pager.apply {
            // False keeps the pager's default child drawing order.
            setPageTransformer(false, PageTransformer())
            adapter = IntroPagerAdapter(supportFragmentManager)
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so each return to this screen counts again.
        analytics.logEvent("view_intro")
    }

    override fun onIntroFinished() {
        startWelcome(this)
    }
}
