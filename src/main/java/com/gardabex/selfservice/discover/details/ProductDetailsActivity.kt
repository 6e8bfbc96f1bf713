/*
 * Shows one product's details screen and sends the user on to the order, device or setup screens.
 * The companion launchers put the product id, and optionally a site id, into the intent.
 * createPresenter reads them back into a ProductDetailsViewModel. The view model then drives this
 * activity through the ProductDetailsView callbacks, each of which starts another activity or
 * fills the how-to list. onCreate has to finish injection and view model setup inside
 * runOrRedirect before initializeViews may touch the binding.
 */
package com.gardabex.selfservice.discover.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.DiscoverDetailsBinding
import com.gardabex.selfservice.databinding.NumberedStepBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.devices.gardabex.launch
import com.gardabex.selfservice.devices.gardabex.launchDetail
import com.gardabex.selfservice.devices.payplate.PayPlateInitiateOrderActivity
import com.gardabex.selfservice.devices.payplate.launchPayPlateDevices
import com.gardabex.selfservice.devices.payplate.startDetail
import com.gardabex.selfservice.discover.details.ProductDetailsViewModel.ProductDetailsView
import com.gardabex.selfservice.signup.ChooseDeviceActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.handleIntent
import com.gardabex.selfservice.util.viewmodels.NumberedStepViewModel
import com.gardabex.selfservice.ws.model.BizzOrderState
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import viewmodel.ViewModelActivity

@SplashRequired
class ProductDetailsActivity : ViewModelActivity<ProductDetailsViewModel, DiscoverDetailsBinding>(),
        ProductDetailsView, Injects<CombinedModule> {
    /**
     * Builds the view model from the launch intent. An intent without the product id extra fails
     * here with a NullPointerException. The site id stays null when the screen was opened by
     * launchById.
     */
    private fun createPresenter(): ProductDetailsViewModel {
        val presenter = ProductDetailsViewModel()
        presenter.productId = intent.getStringExtra(ARG_PRODUCT_ID)!!
        presenter.siteId = intent.getStringExtra(ARG_SITE_ID)
        return presenter
    }

    override fun setHowToItems(list: List<NumberedStepViewModel>) {
        // Clears the container first, so each call replaces the list instead of appending to it.
        binding.howtoContent.apply {
            removeAllViews()
            for (item in list) {
                // Each row is inflated without attaching it to the container, then added once by
                // addView below, so it is not added twice.
                NumberedStepBinding.inflate(layoutInflater, this, false).run {
                    setVariable(BR.viewModel, item)
                    addView(root)
                }
            }
        }
    }

    override fun showGardaBexSetup() {
        launch(this)
    }

    override fun showUnit(unit: Identification) {
        // Pending units are ignored and open no screen.
        if (unit.pending) {
            return
        }

        // Identification types other than GardaBex and PayPlate also open nothing.
        when (unit) {
            is GardaBex -> launchDetail(this, unit.gardaBexNumber)
            is PayPlate -> startDetail(this, unit.internalId)
        }
    }

    override fun showPayByPlateSetup() {
        launchPayPlateDevices(this)
    }

    /**
     * A reload request is handled by the back action, leaving this screen rather than refreshing
     * it in place.
     */
    override fun reload() {
        onBackPressed()
    }

    override fun showBothOptions() {
        startActivity(ChooseDeviceActivity.createIntent(this, BizzOrderState.NEW_ORDER))
    }

    override fun openIntent(intent: Intent) {
        handleIntent(intent)
    }

    companion object Launcher {

        fun launch(parent: Activity, product: Product, site: Site?) {
            val intent = Intent(parent, ProductDetailsActivity::class.java)

            intent.putExtra(ARG_PRODUCT_ID, product.id)
            intent.putExtra(ARG_SITE_ID, site?.id)
            parent.startActivity(intent)
        }

        /**
         * Leaves out the site id extra, so createPresenter sets siteId to null.
         */
        fun launchById(parent: Activity, productId: String) {
            val intent = Intent(parent, ProductDetailsActivity::class.java)

            intent.putExtra(ARG_PRODUCT_ID, productId)
            parent.startActivity(intent)
        }

        private const val ARG_PRODUCT_ID = "args.productId"
        private const val ARG_SITE_ID = "args.siteId"
    }

    /**
     * Set only when the runOrRedirect block in onCreate has run to the end. It stops
     * initializeViews from using a binding that was never set up.
     */
    private var layoutReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
            // The module is looked up by its class. A missing or wrongly typed entry throws before
            // injection, so the view model is never created with unresolved dependencies.
            val module = ModuleRegistry.modules[CombinedModule::class]
            if (module !is CombinedModule) {
                throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
            }
            inject(module)

            // The presenter is bound under BR.viewModel, the same id used for the step rows.
            initViewModel(R.layout.discover_product_details_screen, BR.viewModel) { createPresenter() }

            layoutReady = true
        }

        // super.onCreate is called after the runOrRedirect block, so the view model and layout are
        // already set up when the base activity continues.
        super.onCreate(savedInstanceState)

        applyTransparentBars(true)
        initializeViews()
    }

    private fun initializeViews() {
        if (!layoutReady) {
            return
        }
        binding.apply {
            scrollView.viewTreeObserver.addOnScrollChangedListener {
                // Moves the icon at half the scroll speed. For example, scrollY 300 gives y 150,
                // and integer division turns 301 into 150 as well.
                mIconView.y = (scrollView.scrollY / 2).toFloat()
            }

            // LinkMovementMethod is what makes the spans added by Linkify below respond to taps.
            mValueView.movementMethod = LinkMovementMethod.getInstance()
            mSecondPriceView.movementMethod = LinkMovementMethod.getInstance()

            Linkify.addLinks(mValueView, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
            Linkify.addLinks(mSecondPriceView, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
        }
    }

    override fun showGardaBexOnly() {
        val intent = GardaBexInitiateOrderActivity.createIntent(this)
        startActivity(intent)
    }

    override fun showPayByPlateOnly() {
        val intent = PayPlateInitiateOrderActivity.createIntent(this)
        startActivity(intent)
    }
}
