/*
 * Backs the home screen: init injects dependencies from the registered CombinedModule, then
 * subscribes to three streams whose results land, on the main thread, in bindable properties:
 * units from bizzes and pay plates, featured and listed offers from the offer stream, and the
 * latest payment from the enriched transactions. The ItemBinding specs and span lookups read those
 * lists to pick a layout and column span per item. Clicks from offer actions, the
 * IdentificationListener callbacks and order items all go out through command to the HomeView.
 * Delayed actions share one CompositeDisposable that is cleared whenever the view becomes
 * inactive.
 */
package com.gardabex.selfservice.home

import adapter.ItemViewModel
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.binding.Action
import com.gardabex.selfservice.util.mainThreadTimer
import com.gardabex.selfservice.ws.model.EnrichedTransaction
import com.gardabex.selfservice.ws.model.Offer
import com.gardabex.selfservice.ws.model.OfferListDisplay
import com.gardabex.selfservice.ws.model.PlaceholderIdentification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import me.tatarka.bindingcollectionadapter2.ItemBinding
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.mvvm.ActivatableOwner
import app.mvvm.BindableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner

/**
 * The home dashboard: featured offers, the user's units and order buttons, the latest payment and
 * the offer list.
 */
class HomeViewModel : ViewModel(),
    CommandHandler<HomeViewModel.HomeView>,
    BindableOwner,
    DisposableOwner,
    ActivatableOwner,
    Injects<CombinedModule>,
    IdentificationItemViewModel.IdentificationListener {

    /**
     * These delegates are filled by inject(module) in init, which runs before any of them is read
     * below.
     */
    private val logger by required { getLoggerForTag("HomeViewModel") }
    private val localeManager by required { configProvider }
    private val stringRes by required { dispatchers }
    private val colorRes by required { colorResolver }
    private val appConfig by required { appState }
    private val notificationManager by required { router }
    private val offerManager by required { accountStore }
    private val gardaBexManager by required { gardaBexManager }
    private val payPlateManager by required { payPlateManager }
    private val transactionsManager by required { transactionsManager }

    /**
     * Set only from the offer stream in init; each set notifies BR.featureOffers so the bound list
     * redraws.
     */
    var featureOffers: List<HomeItemViewModel> by bindable(emptyList(), BR.featureOffers)
    var offers: List<HomeOfferItemViewModel> by bindable(emptyList(), BR.offers)
    /** The user's units followed by the two order buttons */
    var units: List<ItemViewModel> by bindable(emptyList(), BR.unitsAndOrders)
    /**
     * Holds the first enriched transaction, or null when the list is empty.
     */
    var latestPayment: EnrichedTransaction? by bindable(null, BR.latestPayment)

    /**
     * Builds a new item view model on every read, so it keeps no state between reads; null while
     * there is no payment.
     */
    val latestPaymentViewModel: HomeLatestPaymentItemViewModel?
        get() = latestPayment?.let { HomeLatestPaymentItemViewModel(it) }

    /**
     * Every feature item uses one layout; only OfferItemViewModel items get a click action, any
     * other item binds a null listener.
     */
    val featureSpec: ItemBinding<Any?> = ItemBinding.of(HomeAdapterCallback { spec, _, item ->
        spec.set(BR.viewModel, R.layout.home_item_feature_offer)
            .bindExtra(BR.clickListener, (item as? HomeItemViewModel.OfferItemViewModel)?.let { offerAction(it.offer) })
    })

    /**
     * Items bound here must be HomeOfferItemViewModel, since the cast below throws for anything
     * else.
     */
    val offerSpec: ItemBinding<Any?> = ItemBinding.of(HomeAdapterCallback { spec, _, item ->
        item as HomeOfferItemViewModel
        // Wide items, the full_width offers, use the wide layout, and offerSpanLookup gives them
        // two columns to match.
        spec.set(BR.viewModel, if (item.isWide) R.layout.home_item_offer_wide else R.layout.home_item_offer)
            .bindExtra(BR.clickListener, offerAction(item.offer))
    })

    /**
     * Order buttons and units share one list and are told apart only by type.
     */
    val unitSpec: ItemBinding<Any?> = ItemBinding.of(HomeAdapterCallback { spec, _, item ->
        spec.set(BR.viewModel, if (item is HomeOrderItemViewModel) R.layout.home_item_order else R.layout.home_item_unit)
    })

    /** Wide offers take both columns of the offer grid */
    val offerSpanLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // A position past the end of offers gets span 1, since getOrNull returns null there.
        override fun getSpanSize(position: Int): Int = if (offers.getOrNull(position)?.isWide == true) 2 else 1
    }

    /**
     * Every unit and order item takes one column.
     */
    val unitSpanLookup: GridLayoutManager.SpanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()

    /**
     * Holds only the timers from scheduleAction, apart from the disposeOnClear subscriptions, so
     * onInactivate drops them without ending the data streams.
     */
    private val scheduledActions = CompositeDisposable()

    init {
        // Fails with ModuleNotFoundException when no CombinedModule is registered, before any
        // injected property is read.
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)

        // Read once, so every item view model built later gets the width from construction time.
        val screenWidth = appConfig.getScreenWidth()
        // combineLatest emits only after both sources have emitted, then on each change of either,
        // and every emission rebuilds the whole units list.
        Observables.combineLatest(gardaBexManager.broBizzes, payPlateManager.getPayPlateSubject())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (broBizzes, payPlates) ->
                units = (broBizzes + payPlates).map {
                    // Example: two bizzes and one pay plate give three identification items, then
                    // two order buttons, isBizz true first, for five entries.
                    IdentificationItemViewModel(localeManager, stringRes, colorRes, it, this, screenWidth, logger)
                } + listOf(true, false).map { isBizz ->
                    HomeOrderItemViewModel(PlaceholderIdentification(isBizz = isBizz), screenWidth, ::onOrderClick)
                }
            }, { logger.error(it) { "Failed to load the units" } })
            .disposeOnClear

        // Sorting happens before both filters, so featured and listed offers keep the sortOrder
        // order; one offer can be in both lists, and hidden applies only to the grid.
        offerManager.getOffersStream()
            .map { it.sortedBy(Offer::sortOrder) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                featureOffers = list.filter { it.showAsFeature }.map { HomeItemViewModel.OfferItemViewModel(it) }
                offers = list.filter { it.listDisplay != OfferListDisplay.hidden }
                    .map { HomeOfferItemViewModel(it, screenWidth, it.listDisplay == OfferListDisplay.full_width) }
            }, { logger.error(it) { "Failed to load the offers" } })
            .disposeOnClear

        // An empty transaction list sets latestPayment back to null.
        transactionsManager.enrichedTransactions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ latestPayment = it.firstOrNull() }, { logger.error(it) { "Failed to load the latest payment" } })
            .disposeOnClear
    }

    /**
     * Each call makes a new Action bound to one offer, so every item carries its own click target.
     */
    private fun offerAction(offer: Offer) = object : Action {
        override fun invoke() = command.openOffer(offer)
    }

    /**
     * Order items pass their placeholder's isBizz flag: true for the first order button, false for
     * the second.
     */
    private fun onOrderClick(isBizz: Boolean) {
        if (isBizz) command.showOrdersExpanded() else command.hideOrdersExpanded()
    }

    override fun onBizzClick(idNumber: String) = command.openOrder(idNumber)

    override fun onPayPlateClick(idNumber: String) = command.openUnit(idNumber)

    /**
     * Does nothing while there is no latest payment.
     */
    fun openLatestPaymentPdf() {
        latestPayment?.let { command.openPdf(it.linkToPdf) }
    }

    /**
     * Runs [action] on the main thread after [delayMillis] if the view is active then; a view that
     * stops or never starts (a tab left at once) drops it.
     */
    fun scheduleAction(delayMillis: Long, action: () -> Unit) {
        // The activation check runs when the timer fires, not when the action is scheduled.
        scheduledActions.add(mainThreadTimer(delayMillis).subscribe {
            if (activationState == ActivatableOwner.ActivationState.ACTIVE) action()
        })
    }

    // Scheduled actions act on the view, so they end when it stops
    override fun onInactivate() = scheduledActions.clear()

    fun showPayPlateDeleted() {
        notificationManager.showMessageDelayed(
            SnackBarMessage(stringRes.getString(R.string.payplate_deleted_confirmation), R.drawable.ic_snackbar_ok)
        )
    }

    /**
     * Implemented by the screen and reached only through command.
     */
    interface HomeView {
        /** Opens the GardaBex order */
        fun showOrdersExpanded()
        /** Opens the pay-by-plate order */
        fun hideOrdersExpanded()
        fun openUnit(internalId: String)
        fun openOrder(gardabexNumber: String)
        fun openPdf(linkToPdf: String)
        fun openOffer(offer: Offer)
    }
}
