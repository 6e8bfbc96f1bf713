/*
 * View model for a screen that starts an order, either a new one or a replacement. It injects its
 * repositories from the module registry, then picks the intro text and toolbar title from its
 * constructor arguments. When activated, it shows prices tied to the user's profile and builds
 * sorted product groups. These groups feed an expandable list through the item bindings. Starting
 * an order uses the profile kept from the price stream, so activate should run first, and every
 * subscription is disposed when the screen becomes inactive.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.ProductSiteRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.binding.ExpandableGroup
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.BizzOrderState
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers
import me.tatarka.bindingcollectionadapter2.ItemBinding
import mu.KLogger
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel
import kotlin.properties.Delegates

/**
 * bizzOrderState is only compared by name with BizzOrderState.REPLACEMENT, and isCommute is read
 * only once in init to choose the intro text.
 */
class GardaBexInitiateOrderViewModel(
        val bizzOrderState: String, isCommute: Boolean
) : BaseViewModel<GardaBexInitiateOrderViewModel.OrderStartListener>(), Injects<CombinedModule> {

    /**
     * The header and footer layouts get this view model itself under BR.viewModel, so they can
     * read its bindable properties directly.
     */
    val headerBinding = ItemBinding.of<GardaBexInitiateOrderViewModel>(BR.viewModel, R.layout.gardabex_initiate_order_activity_header)
    val footerBinding = ItemBinding.of<GardaBexInitiateOrderViewModel>(BR.viewModel, R.layout.gardabex_initiate_order_activity_footer)
    val expanderBinding: ItemBinding<ExpandableHeaderItem> = ItemBinding.of(BR.expandableHeaderItem, R.layout.gardabex_initiate_order_activity_product_expander_item)
    val productGroupBinding: ItemBinding<ProductGroup> = ItemBinding.of(BR.productGroup, R.layout.gardabex_initiate_order_activity_product_container_item)

    /**
     * This sends no change notification; the new value shows only when the group getter in
     * headerItems is read again.
     */
    var isListExpanded: Boolean = false
    var isLoading: Boolean by bindValue(false, BR.loading)
    var price: String by bindValue("", BR.price)
    var introText: String by bindValue("", BR.introText)
    private var profile: Profile? = null
    private val stringResources: ResourceStrings by required {
        dispatchers
    }
    private val analytics: AnalyticsLogger by required {
        analyticsLogger
    }
    private val gardaBexManager: GardaBexRepository by required {
        gardaBexManager
    }
    private val notificationManager: SnackBarErrorReporter by required {
        router
    }
    private val discoverManager: ProductSiteRepository by required {
        discoverManager
    }
    private val profileManager: ProfileRepository by required {
        profileManager
    }
    private val logger: KLogger by required {
        getLoggerForTag("GardaBexInitiateOrderViewModel")
    }

    /**
     * Each assignment notifies BR.productGroups, even when the new list equals the old one.
     */
    private var _productGroups: List<ProductGroup> by Delegates.observable(emptyList()) { _, _, _ -> notifyPropertyChanged(BR.productGroups) }
    /**
     * This always holds exactly one group, and the list itself never changes. Its children read
     * _productGroups on each access, and its header is rebuilt on every read, so both follow the
     * current state.
     */
    val headerItems: List<ExpandableGroup<ExpandableHeaderItem, ProductGroup>> = listOf(
            object : ExpandableGroup<ExpandableHeaderItem, ProductGroup> {
                override val children: List<ProductGroup> get() = _productGroups
                override val group: ExpandableHeaderItem
                    get() = ExpandableHeaderItem(
                            stringResources.getString(R.string.use_your_bizz_here), isListExpanded)
            }
    )

    init {
        // A missing entry is null, which also fails the is-check, so the constructor throws
        // instead of injecting.
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        // This must run before introText is set, because stringResources is resolved from the
        // injected module.
        inject(module)
        introText = when (isCommute) {
            true -> stringResources.getString(R.string.gardabex_commute_bizz_selector_order_new_bizz_text)
            false -> stringResources.getString(R.string.order_new_bizz_intro_text)
        }
    }

    /**
     * Any state other than REPLACEMENT, including an unknown string, gets the new-order title.
     */
    fun getToolbarTitle() = when (bizzOrderState == BizzOrderState.REPLACEMENT.name) {
        true -> stringResources.getString(R.string.recycle_and_get_new_bizz)
        false -> stringResources.getString(R.string.order_new_gardabex_tool_bar_header)
    }

    override fun activate() {
        super.activate()

        // The stored price info is merged in, so a price already known shows before the one that
        // depends on the profile; after an error the stream ends and no further prices arrive.
        profileManager.getProfileObservable()
                .observeOn(mainThread())
                .doOnNext {
                    // This is kept for startGardaBexOrder and stays null until profileStream emits,
                    // so an order started earlier receives null.
                    this.profile = it
                    it.businessCustomer
                    notifyPropertyChanged(BR.infoMessage)
                }
                .flatMapSingle { gardaBexManager.queryGardaBexPrice(it.businessCustomer) }
                .mergeWith(gardaBexManager.gardaBexPriceInfo)
                .subscribe({
                    this.price = it.displayPrice
                }, {
                    logger.error(it) { "Bizz price error" }
                    notificationManager.showError(it)
                })
                .disposeOnInactive()

        // Products are sorted by product order first, and groupBy keeps that order inside each
        // category. For example, A(order 2, X), B(1, Y) and C(3, X) become Y:[B] and X:[A, C]. The
        // groups are then sorted by their category's sortOrder.
        discoverManager.getProductsStream()
                .observeOn(mainThread())
                .subscribe { productList ->
                    _productGroups = productList.values.sortedBy { it.product.sortOrder }
                            .groupBy { it.product.category }
                            .map { (category, products) ->
                                ProductGroup(category.menuResId,
                                        products.map {
                                            // Only the title and the flag reach the row layout;
                                            // the other product fields are dropped here.
                                            Product(it.product.title, it.product.allowsGardaBex)
                                        }, category.sortOrder)
                            }
                            .sortedBy(ProductGroup::sortOrder)
                }
                .disposeOnInactive()
    }

    data class Product(
            val title: CharSequence,
            val allowsGardaBex: Boolean)

    data class ProductGroup(
            val categoryIcon: Int,
            val productItems: List<Product>,
            val sortOrder: Int) {
        companion object {
            /**
             * JvmField makes the binding a plain static field on ProductGroup, so it can be used
             * without the Companion accessor.
             */
            @JvmField
            val productBinding = ItemBinding.of<Product>(BR.product, R.layout.gardabex_initiate_order_activity_product_item)
        }
    }

    data class ExpandableHeaderItem(
            val text: CharSequence,
            val listExpanded: Boolean
    )

    /**
     * The vehicle classes are synced only after the order call succeeds, and the work runs on the
     * io scheduler. isLoading is set before any work starts and cleared after success, error or
     * disposal. The analytics event and the listener callback happen only on success, and there is
     * no callback when payload is null.
     */
    fun startGardaBexOrder() {
        ((gardaBexManager.orderGardaBex(profile)).flatMap { gardaBexManager.syncVehicleClasses() }).subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .doOnSubscribe { isLoading = true }
                .doFinally { isLoading = false }
                .subscribe({
                    analytics.logEvent("order_gardabex_start")
                    payload?.onOrderStarted()
                }, {
                    notificationManager.showError(it)
                })
                .disposeOnInactive()
    }

    /**
     * The view model calls this back once an order and the sync after it have both finished.
     */
    interface OrderStartListener {
        fun onOrderStarted()
    }
}
