/*
 * Drives a discover screen that shows sites as map pins and products as a scrollable tile list,
 * both filtered by the current category. Two Rx pipelines, started in activate, combine the
 * category and selected-pin subjects with the repository streams: one rebuilds the pins, the other
 * rebuilds and sorts the tiles. Camera positions pushed into cameraPositionSubject set the pin
 * size, and pin size decides how a pin tap behaves. Camera moves, scrolling and detail screens go
 * through the command view. The selected pin lives only in its subject, so setting it also feeds
 * the tile pipeline.
 */
package com.gardabex.selfservice.discover

import android.location.Location
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.LocationTracker
import com.gardabex.selfservice.core.data.ProductSiteRepository
import com.gardabex.selfservice.core.data.StatefulProduct
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.discover.helpers.ProductStatusState
import com.gardabex.selfservice.discover.tiles.TileAdapter
import com.gardabex.selfservice.discover.tiles.TileItemViewModel
import com.gardabex.selfservice.util.AnimationListenerAdapter
import com.gardabex.selfservice.util.extensions.distanceBetween
import com.gardabex.selfservice.util.extensions.toLatLng
import com.gardabex.selfservice.ws.model.Category
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger
import app.mvvm.ActivatableOwner
import app.mvvm.BindableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner
import app.option.Option
import app.option.getOrNull
import app.option.toOption
import java.util.concurrent.TimeUnit

class DiscoverPresenter :
    ViewModel(),
    CommandHandler<DiscoverPresenter.DiscoverView>,
    BindableOwner,
    DisposableOwner,
    ActivatableOwner,
    Injects<CombinedModule>,
    GoogleMap.OnMapClickListener {
        
    /**
     * Callbacks the presenter issues through command, in addition to those inherited from
     * DiscoverCallbacks.
     */
    interface DiscoverView : DiscoverCallbacks {
        
        fun scrollToPosition(position: Int, animate: Boolean)
        
        fun animateCamera(update: CameraUpdate, animate: Boolean)
        
        fun showDetails(product: Product, site: Site?)
        
    }
    
    private val logger: KLogger by required { getLoggerForTag("DiscoverViewModel") }
    private val discoverManager: ProductSiteRepository by required { discoverManager }
    private val locationManager: LocationTracker by required { syncManager }
    private val analytics: AnalyticsLogger by required { analyticsLogger }
    
    /**
     * pins, pinSize and the selected pin all notify BR.mapContent, because mapContent bundles all
     * three into one value.
     */
    private var pins by bindable(listOf<PinItemViewModel>(), BR.mapContent)
    private var pinSize by bindable(PinSize.Micro, BR.mapContent)
    var isMenuOpen by bindable(false, BR.menuOpen)
    var userLocation: LatLng? by bindable<LatLng?>(null, BR.userLocation)

    /**
     * Created with no initial value, so the selectedPin getter returns null until something is
     * emitted.
     */
    private val selectedPinSubject = BehaviorSubject.create<Option<PinItemViewModel>>()
    
    private var tileList: List<TileItemViewModel> = listOf()
        
    /**
     * Starts at Category.All, which is why the currentCategory getter can use !! on its value.
     */
    private val categorySubject = BehaviorSubject.createDefault(Category.All)
    
    /**
     * Cache of the nearest site for each product, filled by siteMapFor and reused until the search
     * center moves.
     */
    private var siteMap: Map<Product, Site?> = mapOf()
    
    val tileAdapter = TileAdapter(
        onClick = ::onTileClicked
    )
    
    /**
     * Setting false also clears selectedPin. BR.tileListVisible is notified only when the value
     * actually changes.
     */
    var hasSelection = false
        set(value) {
            if (field != value) {
                if (!value) {
                    selectedPin = null
                }
                field = value
                notifyPropertyChanged(BR.tileListVisible)
            }
        }
        
    /**
     * Calls onPanelDismissed(true) before opening the menu.
     */
    val onClickListener = View.OnClickListener {
        command.onPanelDismissed(true)
        isMenuOpen = true
    }
    
    val animationListener = object : AnimationListenerAdapter() {
        override fun onAnimationEnd(animation: Animation) {
            hasSelection
        }
    }
        
    val cameraPositionSubject: BehaviorSubject<CameraPosition> = BehaviorSubject.create()

    /**
     * One-shot flags: the first is consumed on the first activate, the second on the first
     * loadInitialData.
     */
    private var selectionResetPending = true
    private var initialPinsPending = true

    /**
     * The as? cast makes a missing module and a module of the wrong type fail the same way. The
     * logger, repository, tracker and analytics fields all resolve from the module injected here.
     */
    init {
        val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        inject(module)
    }

    private fun observeVisibleSites() {
        // Re-runs whenever either the category or the site/product pairs change, and delivers the
        // result on the main thread.
        Observables.combineLatest(
            categorySubject,
            discoverManager.getSiteProductPairsStream(),
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (category, pairs) ->
                onVisibleSitesChanged(category, pairs)
            }
            .let {
                it.disposeOnInactive
            }
    }
    
    private fun onVisibleSitesChanged(category: Category, pairs: List<Pair<Site, StatefulProduct>>) {
        // Category.All keeps every pair. Any other category keeps only pairs whose product is in
        // that category.
        val filteredPairs = if (category == Category.All) {
            pairs
        } else {
            pairs.filter { it.second.product.category == category }
        }
            
        pins = filteredPairs
            .map { (site, product) ->
                PinItemViewModel(site, product.product)
            }
            
        // Keeps the selection across refreshes by matching the site id against the new pins. If
        // that site is no longer present, firstOrNull sets the selection to null.
        selectedPin?.let { currentSelectedPin ->
            this.selectedPin = pins.firstOrNull { pinItem -> 
                pinItem.site.id == currentSelectedPin.site.id
            }
        }
    }


    /**
     * Sets the pin before hasSelection. Setting hasSelection to false with a null pin clears the
     * selection a second time, which the selectedPin setter ignores.
     */
    private fun applySelectedPin(pin: PinItemViewModel?) {
        selectedPin = pin
        hasSelection = pin != null
        scrollToPin(pin, true)
    }
    
    private fun observePins() {
        // Nothing is emitted until all three sources have emitted once. The 200 ms debounce merges
        // bursts into one onPinsChanged call, for example setCategory changing both the selection
        // and the category.
        Observables.combineLatest(
            categorySubject,
            selectedPinSubject,
            discoverManager.getProductsStream(),
        )
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (category, pin, productMap) ->
                onPinsChanged(category, pin, productMap)
            }
            .let {
                it.disposeOnInactive
            }
    }
    
    private fun onPinsChanged(
        category: Category,
        pin: Option<PinItemViewModel>,
        productMap: Map<String, StatefulProduct>
    ) {
        val filteredMap = if (category == Category.All) {
            productMap
        } else {
            productMap.filterValues { it.product.category == category }
        }

        // Only the tile whose product matches the selected pin gets that pin's site. Every other
        // tile gets a null site.
        val selectedProduct = pin.getOrNull()?.product
        val tileList = filteredMap
            .map { (_, statefulProduct) ->
                val site = if (selectedProduct?.id == statefulProduct.product.id) {
                    pin.getOrNull()?.site
                } else {
                    null
                }
                TileItemViewModel(statefulProduct.product, site, ProductStatusState.fromUnitsEnum(statefulProduct.tileState, statefulProduct.product))
            }
            .sortedWith(
                compareBy(
                    {
                        // Primary key is the distance from the user to the product's nearest site.
                        // With no user location, or no site, the key is Double.MAX_VALUE, so with
                        // no location at all the order comes only from sortOrder. userLocation is
                        // read here only, so changing it does not re-sort until this method runs
                        // again.
                        userLocation?.let { userLatLng ->
                            findSite(userLatLng, it.product)?.let { 
                                userLatLng.distanceBetween(it.coordinates)
                            }
                        } ?: Double.MAX_VALUE
                    },
                    {it.product.sortOrder},
                ),
            )
        this@DiscoverPresenter.tileList = tileList
        tileAdapter.tiles = tileList
        
        // In All, the list scrolls to the selected pin's tile if that tile exists. In a specific
        // category, it jumps to the top without animation.
        if (category == Category.All) {
            val hasMatch = tileAdapter.tiles.indexOfFirst {
                it.product.id == selectedPin?.product?.id
            }
            if (hasMatch >= 0) {
                scrollToPin(selectedPin, true)
            }
        } else {
            command.scrollToPosition(0, false)
        }
    }
    
    private fun findSite(client: LatLng, product: Product): Site? {
        return siteMapFor(client)[product]
    }

    private var lastSearchCenter: LatLng? = null

    // Nearest site per product, recomputed only once the center has moved 100 or more away
    private fun siteMapFor(client: LatLng): Map<Product, Site?> {
        val lastLatLng = lastSearchCenter
        if (lastLatLng != null && lastLatLng.distanceBetween(client) < 100.0) {
            return siteMap
        } else {
            lastSearchCenter = client
            // blockingFirst waits on the calling thread for the streams' first value. Each product
            // maps to the site of its closest pair, or null if no pair carries that product.
            val products = discoverManager.getProductsStream().blockingFirst()
            siteMap = products.values.map { statefulProduct ->
                val pairs = discoverManager.getSiteProductPairsStream().blockingFirst()
                statefulProduct.product to pairs
                    .filter {
                        it.second.product.id == statefulProduct.product.id
                    }
                    .sortedBy {
                        it.first.coordinates.distanceBetween(client)
                    }
                    .firstOrNull()
                    ?.first
            }.toMap()
            return siteMap
        }
    }

    private fun moveToLocation(location: Location) {
        command.animateCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), 8f), true)
    }

    private fun fitPins(animate: Boolean) {
        fitBounds(pins.map { it.site.coordinates }, animate)
    }

    private fun fitBounds(coordinates: List<LatLng>, animate: Boolean) {
        // With no coordinates the camera is left where it is.
        if (coordinates.isEmpty()) {
            return
        }
        val boundsBuilder = LatLngBounds.builder()
        coordinates.forEach { boundsBuilder.include(it) }
        val bounds = boundsBuilder.build()
        val center = bounds.center
        // Pad the bounds around their center
        val boundsPadding = bounds
            .including(LatLng(center.latitude + 0.23, center.longitude + 0.4))
            .including(LatLng(center.latitude - 0.23, center.longitude - 0.4))
        
        command.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsPadding, 0), animate)
    }
    
    /**
     * For example, zoom 5 gives Micro, zoom 7 gives Small, and zoom 8 or above gives Category.
     */
    private fun pinSizeForCamera(it: CameraPosition) = when {
        it.zoom < 6f -> PinSize.Micro
        it.zoom < 8f -> PinSize.Small
        else -> PinSize.Category
    }
    
    private fun onTileClicked(tile: TileItemViewModel) {
        command.showDetails(tile.product, tile.site)
        // The details open first. The analytics event is logged only if the product is still in
        // the current products snapshot.
        val statefulProduct = discoverManager.getProductsStream().blockingFirst()[tile.product.id]
        if (statefulProduct != null) {
            analytics.logEvent("view_discover_details", mapOf(
                "product_id" to statefulProduct.product.id,
                "unit_status" to statefulProduct.unitState.stateName,
                "agreement_status" to statefulProduct.agreementState.stateName,
            ))
        }
    }
    
    private fun scrollToPin(pin: PinItemViewModel?, animate: Boolean) {
        // Does nothing for a null pin, or when the pin's product has no tile in the adapter's
        // current list.
        if (pin == null) return
        tileAdapter.tiles.indexOfFirst {
            it.product.id == pin.product.id
        }.takeIf {
            it >= 0
        }?.let {
            command.scrollToPosition(it, animate)
        }
    }

    /**
     * Emits only on a real change, so redundant sets do not restart the tile pipeline's debounce.
     */
    private var selectedPin: PinItemViewModel?
        get() = selectedPinSubject.value?.getOrNull()
        set(value) {
            if (value != selectedPinSubject.value?.getOrNull()) {
                selectedPinSubject.onNext(value.toOption())
                notifyPropertyChanged(BR.mapContent)
            }
        }

    /**
     * Emits and notifies the category bindings only when the value changes.
     */
    private var currentCategory: Category
        get() = categorySubject.value!!
        set(value) {
            if (value == categorySubject.value) return
            categorySubject.onNext(value)
            notifyPropertyChanged(BR.selectedCategory)
            notifyPropertyChanged(BR.categoryIconResId)
        }

    /**
     * BR.mapContent is notified on every call. The first call fits the camera to the current pins
     * without animation, then moves it to the last known location if one exists. Later calls only
     * rescroll to the selected pin.
     */
    fun loadInitialData() {
        notifyPropertyChanged(BR.mapContent)
        if (initialPinsPending) {
            initialPinsPending = false
            fitPins(false)
            locationManager.lastKnownLocation
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is Option.Some -> {
                            moveToLocation(it.value)
                        }
                        else -> {
                            // nop
                        }
                    }
                }, {
                    logger.error(it) { "lastKnownLocation error" }
                })
                .let {
                    it.disposeOnInactive
                }
        } else {
            scrollToPin(selectedPin, false)
        }
    }
    
    /**
     * The subscription is tied to untilDestroyed rather than disposeOnInactive, so it keeps
     * updating userLocation while the presenter is inactive.
     */
    fun updateCurrentLocation(moveCamera: Boolean) {
        locationManager
            .currentLocation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { location ->
                userLocation = location.toLatLng()
                if (moveCamera) {
                    moveToLocation(location)
                }
            }
            .let {
                untilDestroyed(it)
            }
    }
    
    internal val mapContent
        get() = MapContent(pins, selectedPin, pinSize)
    
    /**
     * At Micro size a tap clears any selection instead. At Small size the camera zooms to 8, which
     * pinSizeForCamera maps to Category. At Category size it only pans.
     */
    fun selectSite(item: PinItemViewModel?) {
        if (pinSize == PinSize.Micro) {
            applySelectedPin(null)
            return
        }
        applySelectedPin(item)
        if (item != null) {
            command.animateCamera(
                if (pinSize != PinSize.Category) {
                    CameraUpdateFactory.newLatLngZoom(item.site.coordinates, 8f)
                } else {
                    CameraUpdateFactory.newLatLng(item.site.coordinates)
                },
                true,
            )
            analytics.logEvent("discover_pin_selection", mapOf(
                "site_title" to (item.site.name ?: item.site.id),
            ))
        }
    }
    
    /**
     * An index outside tileList is ignored. Otherwise the camera is fitted, animated, around every
     * site that offers the tile's product.
     */
    fun onTileSelected(index: Int) {
        val tile = tileList.getOrNull(index) ?: return
        val pairs = discoverManager.getSiteProductPairsStream().blockingFirst()
        fitBounds(pairs
            .filter { it.second.product.id == tile.product.id }
            .map { it.first }
            .map { it.coordinates }, true)
    }

    /**
     * Any tap on the map background clears the selection.
     */
    override fun onMapClick(latLng: LatLng) {
        applySelectedPin(null)
    }

    /**
     * The selection is cleared first, then the tile list is shown for any category except All,
     * then the category is emitted.
     */
    fun setCategory(category: Category) {
        selectedPin = null
        hasSelection = category != Category.All
        currentCategory = category
    }
            
    val menuResId
        get() = currentCategory.menuResId
    
    /**
     * An id missing from the first products snapshot leaves the category unchanged.
     */
    fun selectProduct(productId: String) {
        discoverManager.getProductsStream().blockingFirst()[productId]?.let {
            setCategory(it.product.category)
        }
    }

    /**
     * The selection is reset only on the first activation. The pipelines below are subscribed on
     * every activation.
     */
    override fun activate() {
        super.activate()
        if (selectionResetPending) {
            selectionResetPending = false
            applySelectedPin(null)
        }

        observePins()

        observeVisibleSites()

        // distinctUntilChanged means pinSize, and with it mapContent, updates only when the zoom
        // crosses the 6 or 8 threshold.
        cameraPositionSubject
            .map {
                pinSizeForCamera(it)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                pinSize = it
            }

            .let {
                it.disposeOnInactive
            }
    }
}
