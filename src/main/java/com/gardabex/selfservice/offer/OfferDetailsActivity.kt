/*
 * Shows the details of one offer, whose id string arrives in the launch intent under
 * "args.offerId". The companion starters write that extra, and getPresenter reads it back when
 * onCreate builds the view model. The view model calls back through the navigator overrides to
 * reach a main-screen destination, the discover tab, a commuter order flow or an arbitrary intent.
 * onCreate injects the combined module before it creates the view model, then adds a parallax
 * effect to the header image. onCreateView records the window insets into shared counters.
 */
package com.gardabex.selfservice.offer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.CounterHolder
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.navigation.NavigationDestination
import com.gardabex.selfservice.databinding.OfferBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.main.MainViewModel
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.handleIntent
import com.gardabex.selfservice.ws.model.Offer
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import viewmodel.ViewModelActivity

@SplashRequired
class OfferDetailsActivity :
    ViewModelActivity<OfferDetailsViewModel, OfferBinding>(),
    OfferDetailsViewModel.Navigator,
    Injects<CombinedModule> {
    companion object {
        /**
         * Both starters must use the same extra key that getPresenter reads.
         */
        fun startWithOffer(parent: Activity, offer: Offer) {
            val intent = Intent(parent, OfferDetailsActivity::class.java)

            intent.putExtra("args.offerId", offer.id)

            parent.startActivity(intent)
        }

        fun startWithOfferId(parent: Activity, offerId: String) {
            val intent = Intent(parent, OfferDetailsActivity::class.java)

            intent.putExtra("args.offerId", offerId)

            parent.startActivity(intent)
        }
    }

    private fun getPresenter(): OfferDetailsViewModel {
        return OfferDetailsViewModel().apply {
            // The non-null assertion throws if the activity was launched without the id extra.
            val presenterOfferId = intent.getStringExtra("args.offerId")!!

            offerId = presenterOfferId
        }
    }

    override fun navigate(appNavDirections: NavigationDestination) {
        startActivity(MainActivity.createDirectionIntent(this, appNavDirections, true))
    }

    override fun openUrl(productId: String?) {
        // Opens the discover tab with the product passed along in the extras.
        val intent = MainActivity.createTabIntent(this, MainViewModel.Tab.DISCOVER)
        // A null productId is still put into the extras, stored as null.
        intent.putExtra("args.productId", productId)

        startActivity(intent)
    }

    override fun close() {
        // Leaves through back handling, so the activity closes the same way as on a back press.
        onBackPressed()
    }

    override fun showEmptyState() {
        // The empty state sends the user into the order flow, flagged for commuters.
        val intent = GardaBexInitiateOrderActivity.createIntent(this, isForCommuter = true)
        startActivity(intent)
    }

    override fun launchIntent(intent: Intent) {
        handleIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
            val module = ModuleRegistry.modules[CombinedModule::class]
            // A missing or wrongly typed registry entry fails at once with ModuleNotFoundException
            // instead of reaching inject.
            if (module !is CombinedModule) {
                throw ModuleNotFoundException(
                    "Module of type " + CombinedModule::class.java.simpleName + " not found"
                )
            }
            // Injection comes before initViewModel so that dependencies are in place when the view
            // model is built.
            inject(module)
            initViewModel(R.layout.offer_details_screen, BR.viewModel) {
                getPresenter()
            }
        }
        super.onCreate(savedInstanceState)

        applyTransparentBars(true)
        // The binding is touched only when the view model was set up; otherwise no scroll listener
        // is added.
        if (isViewModelEnabled) {
            val scrollView = binding.scrollView

            scrollView.viewTreeObserver.addOnScrollChangedListener {
                // Parallax: the image moves at half the scroll speed. For example, scrollY 301
                // gives y 150, because integer division drops the odd pixel.
                binding.leftImage.y = (scrollView.scrollY / 2).toFloat()
            }
        }
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return super.onCreateView(parent, name, context, attrs).also { view ->
            view?.apply {
                // The listener goes on every view created through this hook, so each inset pass
                // overwrites the shared counters.
                setOnApplyWindowInsetsListener { _, windowInsets ->
                    val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets)

                    val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val bottomInset =
                        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    // Stores the status bar top inset in pendingCount and the navigation bar
                    // bottom inset in activeCount.
                    CounterHolder.pendingCount = topInset
                    CounterHolder.activeCount = bottomInset

                    // Returns the insets unchanged, so this listener does not consume them.
                    windowInsets
                }
            }
        }
    }
}
