package com.gardabex.selfservice.discover

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.base.ViewModelBindingFragment
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.AbstractDiscoverBinding
import com.gardabex.selfservice.discover.category.DiscoverCategoryViewModel
import com.gardabex.selfservice.discover.details.ProductDetailsActivity
import com.gardabex.selfservice.util.Checkable
import com.gardabex.selfservice.util.PageSnapHelper
import com.gardabex.selfservice.util.extensions.hasAllPermissions
import com.gardabex.selfservice.util.extensions.locationPermissions
import com.gardabex.selfservice.util.lists.LineDividerItemDecoration
import com.gardabex.selfservice.ws.model.Category
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import mu.KLogger

/**
 * Map of sites with pins, a horizontal list of tiles and a categories menu.
 */
class DiscoverFragment : ViewModelBindingFragment<DiscoverPresenter, AbstractDiscoverBinding>(),
    DiscoverPresenter.DiscoverView,
    DiscoverCategoryViewModel.CategoryView,
    Checkable,
    OnMapReadyCallback,
    Injects<AppModule> {

    override val viewModel: DiscoverPresenter by viewModels()

    private val args: DiscoverFragmentArgs by navArgs()

    private val logger: KLogger by required { getLoggerForTag("DiscoverFragment") }

    private val analytics: AnalyticsLogger by required { analyticsLogger }

    /** The Google Maps GUI fragment. */
    private val mapFragment = SupportMapFragment.newInstance()

    /** Map markers and their corresponding sites - kept as a 1:1 mapping for fast lookup. */
    private val markersBySite = hashMapOf<PinItemViewModel, Marker>()
    private val sitesByMarker = hashMapOf<Marker, PinItemViewModel>()

    /** The icons used for the map pins. */
    private lateinit var iconHolder: PinIconSet

    /** The selected site marker. */
    private var selectedMarker: Marker? = null

    /** The Google Maps instance. */
    private var googleMap: GoogleMap? = null

    var pendingProductId: String? = null
    var pendingProductFlag: Boolean? = null

    private var userLocationMarker: Marker? = null

    // LIFECYCLE

    override fun getLayoutId() = R.layout.discover_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pendingProductId = args.pendingProductId
        pendingProductFlag = args.showDetailsScreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deferred until after layout: setUpRecyclerView reads the list's width, and
        // adjustWatermark (reached through getMapAsync) reads its height. Both are zero before the
        // first layout pass.
        view.post { onLayoutReady() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Create the map.
        childFragmentManager.beginTransaction()
            .replace(R.id.mapContainer, mapFragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Both pending values are cleared before use, so selecting the product and opening details
        // happen only once, not on every resume.
        pendingProductId?.let { productId ->
            pendingProductId = null
            viewModel.selectProduct(productId)

            // Details are launched only while a product id is pending and the flag asks for them.
            pendingProductFlag?.let {
                pendingProductFlag = null
                if (it) ProductDetailsActivity.launchById(requireActivity(), productId)
            }
        }
    }

    override fun onDestroyView() {
        // The listener object belongs to the fragment and is added to each new list in
        // setUpRecyclerView. Detaching it here keeps the old list from holding it.
        binding.discoverTileList.removeOnScrollListener(scrollListener)
        // The map belongs to the view being destroyed; a new one is requested for the next view.
        googleMap = null
        markersBySite.clear()
        sitesByMarker.clear()
        selectedMarker = null
        userLocationMarker = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code
        if (requestCode == REQUEST_CODE_HIGH_ACCURACY_LOCATION
            || requestCode == REQUEST_CODE_LOW_ACCURACY_LOCATION
        ) {
            // Permissions granted?
            val grantedAll = context?.hasAllPermissions(locationPermissions) == true

            // Start location updates.
            if (grantedAll) {
                // High accuracy is used only when the request came from the locate button.
                viewModel.updateCurrentLocation(
                    requestCode == REQUEST_CODE_HIGH_ACCURACY_LOCATION)
            }

            // Log for analytics.
            val event = if (grantedAll) "enabled"
            else "disabled"
            // Logged whether or not permission was granted.
            analytics.setUserProperty("location_permission", event)
        }
    }

    // OnMapReadyCallback -- Google Maps

    /** Called when the map is ready. */
    override fun onMapReady(map: GoogleMap?) {
        if (map == null) {
            logger.error { "Failed to load map!" }
            return
        }

        // The local copy allows a smart cast to non-null for the rest of this method.
        val context = context
        if (context == null) {
            logger.error { "Context unavailable!" }
            return
        }

        // Initial settings
        map.uiSettings.apply {
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
        }
        adjustWatermark(map)

        // Stored before any marker work. redrawMarkers and updateUserLocationMarker do nothing
        // while this is null.
        googleMap = map

        // We need the context for custom map marker icons
        iconHolder = PinIconSet(context)

        // Map theme
        try {
            val mapStyle = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
            map.setMapStyle(mapStyle)
        } catch (e: Exception) {
            logger.error(e) { "Failed to load map style!" }
        }

        // Report camera position changes to presenter
        map.setOnCameraIdleListener { notifyCameraPosition() }
        map.setOnMapClickListener(viewModel)

        // GUI changes
        // USER LOCATION
        viewModel.addPropertyListener(BR.userLocation) {
            logger.debug { "View model userLocation changed: ${viewModel.userLocation}" }
            updateUserLocationMarker()
        }
        // MAP CONTENT
        viewModel.addPropertyListener(BR.mapContent) {
            logger.debug {
                "View model map content changed: ${viewModel.mapContent.pins.size} pins, " +
                    "pinSize? ${viewModel.mapContent.pinSize}, selected ${viewModel.mapContent.selectedPin}."
            }

            val mapContent = viewModel.mapContent

            // Lookup table so we can update the marker of a given site
            val currentMarkers = markersBySite
            val currentSites = sitesByMarker
            val (sites) = mapContent

            // Same size and all keys present means the existing markers can be reused. Any other
            // change clears the map and rebuilds every marker.
            if (currentMarkers.size == sites.size && currentMarkers.keys.containsAll(sites)) {
                // Markers are still there, just update them
                logger.debug { "Update markers" }
                updateMarkers(mapContent, currentMarkers, currentSites)
            } else {
                // Different list of sites to show, so redraw all markers
                logger.debug { "Must redraw markers" }
                redrawMarkers(mapContent)
            }
        }

        // Report the camera position to the presenter once the map has loaded.
        map.setOnMapLoadedCallback { notifyCameraPosition() }

        // Called after the property callbacks are registered, so the first content and location
        // updates reach them.
        viewModel.loadInitialData()

    }

    /**
     * Adjusts the positioning of the Google watermark.
     *
     * Sets the map padding and moves the watermark so it does not end up below the tile list.
     */
    private fun adjustWatermark(googleMap: GoogleMap) {
        val mapView = mapFragment.view
        if (mapView != null) {
            // The watermark is a child view of the map view
            val watermark = mapView.findViewWithTag<View>("GoogleWatermark")
            if (watermark != null) {
                // Only adjust a watermark laid out inside a RelativeLayout
                val watermarkLayout = (watermark.layoutParams as? RelativeLayout.LayoutParams)
                val watermarkContainer = watermark.parent as? RelativeLayout
                if (watermarkLayout != null && watermarkContainer != null) {
                    // Calculate watermark padding - the map is padded by the height of the tile list
                    val marginPx = resources.getDimensionPixelSize(R.dimen.discover_map_padding)
                    val itemListHeight: Int = binding.discoverTileList.getHeight()
                    val bottomPx = resources.getDimensionPixelSize(R.dimen.discover_tile_decoration_spacing)

                    // Set padding
                    googleMap.setPadding(marginPx, marginPx, marginPx, itemListHeight)
                    // The map padding also pushes the watermark inward. These margins offset that,
                    // so it sits the tile spacing away from the edges. For example, padding 16,
                    // spacing 8 and list height 200 give marginStart -8 and bottomMargin -192.
                    watermarkLayout.marginStart = bottomPx - marginPx
                    watermarkLayout.bottomMargin = bottomPx - itemListHeight
                    watermark.layoutParams = watermarkLayout

                    // Let the watermark draw outside the container's padding
                    watermarkContainer.clipToPadding = false
                }
            }
        }
    }

    // SELECTION

    /** Called from the drop-down menu whenever a category is selected. */
    override fun onCategorySelected(category: Category) {
        viewModel.setCategory(category)
    }

    /** Forwards the chosen category to the categories menu. */
    override fun onCategoryChosen(category: Category) {
        val menuFragment = childFragmentManager.findFragmentById(R.id.categoriesMenu)
        // The cast throws if the fragment in categoriesMenu does not implement DiscoverCallbacks.
        if (menuFragment != null) {
            (menuFragment as DiscoverCallbacks).onCategorySelected(category)
        }
    }

    /** Invoked whenever the drop-down menu is closed or opened. */
    override fun setPanelOpen(open: Boolean) {
        viewModel.isMenuOpen = open
    }

    override fun onPanelDismissed(animate: Boolean) {
        val menu = childFragmentManager.findFragmentById(R.id.categoriesMenu)
        if (menu != null) {
            (menu as DiscoverCallbacks).setPanelOpen(animate)
        }
    }

    /** Closes the open menu or clears the selection; true if either was done. */
    override val isChecked: Boolean
        get() = if (viewModel.isMenuOpen) {
            // Close the drop-down menu
            viewModel.isMenuOpen = false
            // false reaches the menu's setPanelOpen as the open flag.
            onPanelDismissed(animate = false)
            true
        } else if (viewModel.hasSelection) {
            viewModel.hasSelection = false
            true
        } else false

    // LOCATION

    /** Called from the location FAB click handler. */
    private fun onLocateClick(view: View) = requestLocationPermission(true)

    /**
     * Updates the location if the permission is granted, or asks for the permission.
     *
     * @param forceAsk True when triggered by the locate button.
     */
    private fun requestLocationPermission(forceAsk: Boolean) {
        // The request code records which prompt the result belongs to. The same flag chooses high
        // accuracy in updateCurrentLocation.
        val request = if (forceAsk) REQUEST_CODE_HIGH_ACCURACY_LOCATION
        else REQUEST_CODE_LOW_ACCURACY_LOCATION
        val permissions = locationPermissions

        // Permissions granted?
        val granted = context?.hasAllPermissions(permissions) == true
        if (granted) {
            // Force the presenter to ping us with a new location
            viewModel.updateCurrentLocation(forceAsk)
        } else {
            // Show a system permission dialog
            requestPermissions(permissions, request)
        }

        // Log for analytics.
        val event = if (granted)
            "enabled"
        else "disabled"
        // This is also called on every view setup, so the event is logged each time the screen is
        // built, not only on button taps.
        analytics.setUserProperty("location_permission", event)
    }

    /**
     * Invoked whenever the view model updates the list of sites that needs pins shown on the map.
     */
    private fun redrawMarkers(content: MapContent) {
        val map = googleMap
        if (map == null) {
            logger.debug { "redrawMarkers: GoogleMap is null!" }
            return
        }

        val (sites, selectedSite, pinSize) = content
        // GoogleMap.clear removes every marker, including the user location marker. That is why
        // both lookup maps are emptied and the user marker is re-added below.
        map.clear()

        // We need to recreate all markers
        markersBySite.clear()
        sitesByMarker.clear()

        // Clearing the map also removed the user location marker
        updateUserLocationMarker()

        // Draw markers for all sites
        for (site in sites) {
            // A selected pin draws above the rest (z 1 vs 0.5), and all pins draw above the user
            // location marker (z 0).
            val marker = map.addMarker(createMarkerOptions(site, pinSize, site == selectedSite))
            markersBySite[site] = marker
            sitesByMarker[marker] = site

            // Keep track of the selected marker
            if (site == selectedSite) {
                selectedMarker = marker
            }
        }

        // Clicks
        map.setOnMarkerClickListener { marker: Marker? ->
            marker?.let { onMarkerClick(it) }
            // Returning true consumes the click, so the map's default marker behaviour does not
            // run.
            true
        }
    }

    /** Creates a map marker using the supplied [site]. */
    private fun createMarkerOptions(site: PinItemViewModel, size: PinSize, selected: Boolean) =
        MarkerOptions()
            .position(site.site.coordinates)
            .icon(createPinIcon(site, size, selected))
            .zIndex(if (selected) 1f else 0.5f)

    /** Calls the view model with the site of the clicked marker. */
    private fun onMarkerClick(marker: Marker) {
        val site = sitesByMarker[marker]
        // The user location marker goes through this listener too. Its lookup yields null, which
        // is passed on as is.
        viewModel.selectSite(site)
    }

    /**
     * Invoked whenever the presenter has changed the content of the map.
     *
     * In this case, the same sites are shown; only the icons and the selection change.
     */
    private fun updateMarkers(
        content: MapContent,
        markers: Map<PinItemViewModel, Marker>,
        sites: Map<Marker, PinItemViewModel>
    ) {
        val (sitesOnMap, selectedSite, pinSize) = content

        // Update icons
        for (site in sitesOnMap) {
            val marker = markers[site] ?: continue
            // Every pin is first given its unselected icon. The selected one is then restored
            // below.
            marker.setIcon(createPinIcon(site, pinSize, false))
        }

        // Update marker selection
        selectedMarker?.let {
            val currentSelectedSite = sites[it]
            // The previous marker is lowered only if it still belongs to a site and is no longer
            // the selected one.
            if (currentSelectedSite != null && currentSelectedSite != selectedSite) {
                it.zIndex = 0.5f
            }
        }
        if (selectedSite != null) {
            val marker = markers[selectedSite]
            if (marker != null) {
                // Only category pins change icon upon user selection
                if (pinSize == PinSize.Category) {
                    marker.setIcon(iconHolder.getPinIcon(selectedSite.product.category, true))
                }
                marker.zIndex = 1f
                selectedMarker = marker
            }
        } else {
            selectedMarker = null
        }
    }

    /**
     * Replaces the user location marker with one at the view model's current location, if any.
     */
    private fun updateUserLocationMarker() {
        userLocationMarker?.remove()
        userLocationMarker = null
        // The old marker is removed even when there is no map or location, so a stale position is
        // never left showing.
        val map = googleMap ?: return
        val location = viewModel.userLocation ?: return
        userLocationMarker = map.addMarker(
            MarkerOptions()
                .position(location)
                .icon(iconHolder.locationPin)
                .flat(true)
                .anchor(0.5f, 0.5f)
                .zIndex(0f)
        )
    }

    private fun onLayoutReady() {
        setUpRecyclerView()
    }

    /**
     * Sets up the RecyclerView that shows the tiles, and starts loading the map.
     */
    private fun setUpRecyclerView() {
        // Set up the list
        val list = binding.discoverTileList
        // With reverse layout, position 0 sits at the right end of the list.
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
            .apply {
                // Reverse layout
                reverseLayout = true
            }

        // Scrolling & snapping
        PageSnapHelper().attachToRecyclerView(list)
        list.addItemDecoration(
            LineDividerItemDecoration(
                list.context,
                R.dimen.discover_tile_decoration_spacing,
                horizontal = true
            )
        )

        // Swiping tiles
        list.adapter = viewModel.tileAdapter

        // Set the RecyclerView's internal padding so that we'll see a partial view of the left and right tiles.
        val horizontalInset =
            list.context.resources.getDimensionPixelSize(R.dimen.discover_tile_list_horizontal_inset)
        val tileWidth = list.context.resources.getDimensionPixelSize(R.dimen.discover_tile_width)
        // The right padding leaves room for the next tile to peek in. For example, width 1080,
        // tile 900 and inset 40 give 1080 - 900 - 80 = 100 px. The list must be wider than
        // tileWidth + 2 * inset for this to be positive.
        list.setPadding(list.paddingLeft, list.paddingTop, list.width - tileWidth - horizontalInset * 2, list.paddingBottom)

        // Report the shown tile after scrolling
        list.addOnScrollListener(scrollListener)

        // Locate button
        binding.nextImage.setOnClickListener(this::onLocateClick)

        // Initialise the map
        if (googleMap == null) {
            // Each new view asks for its own map, since onDestroyView drops the old one. With a map
            // already held, only the data is reloaded.
            mapFragment.getMapAsync(this)
        } else {
            viewModel.loadInitialData()
        }

        // Permissions
        requestLocationPermission(false)
    }

    /** Scroll callbacks for the tile list. */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        private var isDragging = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // When dragging has ended, report the tile now shown.
                    if (isDragging) {
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.let {
                            // Reported only after a user drag. isDragging stays true through a
                            // fling's settling and is cleared at idle. Programmatic scrolls from
                            // scrollToPosition never set it, so they are not echoed back to the
                            // view model.
                            viewModel.onTileSelected(it.findFirstVisibleItemPosition())
                        }
                    }
                    isDragging = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> isDragging = true
            }
        }
    }

    /**
     * Runs at construction, after the property initializers above it. It throws
     * ModuleNotFoundException if the registry holds no AppModule, so the fragment cannot be
     * created without one. The required properties resolve from the module injected here.
     */
    init {
        // Attach the app module, which the required properties are resolved from
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    override fun scrollToPosition(position: Int, animate: Boolean) {
        if (animate) {
            binding.discoverTileList.smoothScrollToPosition(position)
        } else {
            binding.discoverTileList.scrollToPosition(position)
        }
    }

    override fun animateCamera(cameraUpdate: CameraUpdate, animate: Boolean) {
        // Camera updates that arrive before the map is ready are dropped.
        val map = googleMap ?: return
        if (animate) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    override fun showDetails(product: Product, site: Site?) {
        ProductDetailsActivity.launch(requireActivity(), product, site)
    }

    /** Passes the current camera position of the map to the view model. */
    private fun notifyCameraPosition() {
        // Nothing is emitted while there is no map or camera position.
        googleMap?.cameraPosition?.let(viewModel.cameraPositionSubject::onNext)
    }

    /**
     * Creates the icon for the given [site].
     *
     * Category pins use the category icon, selected or not as given by [chosenMarker];
     * small and micro pins use the same icon for all sites.
     */
    private fun createPinIcon(
        site: PinItemViewModel,
        pinSize: PinSize,
        chosenMarker: Boolean
    ) =
        when (pinSize) {
            PinSize.Category -> {
                iconHolder.getPinIcon(site.product.category, chosenMarker)
            }
            PinSize.Small -> iconHolder.regularPin
            PinSize.Micro -> iconHolder.microPin
        }

    /**
     * The two codes only need to be distinct from each other and from any other request made by
     * this fragment.
     */
    companion object {
        /** Permission request code when asked from the locate button. */
        private const val REQUEST_CODE_HIGH_ACCURACY_LOCATION = 9956

        /** Permission request code when asked on setup. */
        private const val REQUEST_CODE_LOW_ACCURACY_LOCATION = 9955
    }
}
