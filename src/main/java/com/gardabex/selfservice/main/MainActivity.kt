/*
 * Hosts the app's bottom-tab navigation around a NavHostFragment and routes incoming requests into
 * it. onCreate injects dependencies through runOrRedirect, builds the layout, wires the tab bar to
 * the NavController and then consumes any pending deep-link URI, dispatching on its first path
 * segment to a tab destination or to a device, offer or profile screen. Later intents carrying a
 * tab or NavigationDestination extra go through onNewIntent, deferred to onStart while the
 * activity is not yet started, and an offer id from a deep link waits for onResume. Each
 * destination change toggles the tab bar, the status-bar icon style and an analytics event.
 */
package com.gardabex.selfservice.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.gardabex.selfservice.R
import com.gardabex.selfservice.R.id as ViewIds
import com.gardabex.selfservice.core.CounterHolder
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.navigation.NavigationDestination
import com.gardabex.selfservice.databinding.MainNavigationBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.devices.gardabex.launch
import com.gardabex.selfservice.devices.gardabex.launchWithNumber
import com.gardabex.selfservice.devices.gardabex.order.launchReplacement
import com.gardabex.selfservice.devices.payplate.PayPlateInitiateOrderActivity
import com.gardabex.selfservice.devices.payplate.launchPayPlateDevices
import com.gardabex.selfservice.devices.payplate.launchPayPlateDevicesWithPayment
import com.gardabex.selfservice.offer.OfferDetailsActivity
import com.gardabex.selfservice.profile.nav_edit.launch as launchEditProfile
import com.gardabex.selfservice.util.Checkable
import com.gardabex.selfservice.util.extensions.applyTabbarBars
import com.gardabex.selfservice.util.extensions.showLoading
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import base.BaseActivity

@SplashRequired
class MainActivity : BaseActivity<MainViewModel>(),
    MainViewModel.MainView,
    Injects<CombinedModule> {

    companion object {
        /**
         * Destinations in this set hide the bottom tab bar in updateForDestination; every other
         * destination shows it.
         */
        private val fullscreenFragmentIds = setOf(
            ViewIds.commuterBizzSelectorFragment,
            ViewIds.commuterIntroFragment,
            ViewIds.commuterVehicleFragment,
            ViewIds.commuterPeriodFragment,
            ViewIds.commuterCheckoutFragment,
            ViewIds.commuterSuccessFragment,
            ViewIds.commuterChooseRenewFragment,
            ViewIds.commuterAdminActiveFragment,
            ViewIds.commuterAdminInactiveFragment,
            ViewIds.commuterAdminManualFragment,
            ViewIds.commuterAdminCheckoutFragment,
            ViewIds.commuterCreateFuturePeriodFragment
        )

        /**
         * The "arg_tab" extra is read by handleIntent, which is reached only from onNewIntent or
         * from onStart replaying a deferred intent, so the extra takes effect only when an
         * existing instance receives this intent.
         */
        fun createTabIntent(parent: Activity, tab: MainViewModel.Tab): Intent =
            Intent(parent, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("arg_tab", tab)
            }

        /**
         * Like createTabIntent but carries a NavigationDestination whose actionId and arguments
         * handleIntent passes to navigate; clearTop decides whether FLAG_ACTIVITY_CLEAR_TOP is
         * added.
         */
        fun createDirectionIntent(
            parent: Activity,
            direction: NavigationDestination,
            clearTop: Boolean
        ): Intent =
            Intent(parent, MainActivity::class.java).apply {
                if (clearTop)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("arg_direction", direction)
            }
    }

    /**
     * These three delegates are resolved from the module given to inject in onCreate, so they must
     * not be read before that call.
     */
    private val deepLinkManager by required { repository }
    private val analytics by required { analyticsLogger }
    private val appReviewManager by required { reviewManager }
    override val viewModel by viewModels<MainViewModel>()
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Passed to the discover screen under the "pendingProductId" key; the deep-link branches reset
     * it to null right after copying it into their bundle.
     */
    private var pendingProductId: String? = null
    /**
     * Held until onResume, which clears it and opens the offer details screen.
     */
    private var pendingOfferId: String? = null
    private var showDetailsScreen: Boolean? = null
    /**
     * Becomes true only when the runOrRedirect block finishes injecting; while false, onCreate
     * stops before building the layout.
     */
    private var isDataReady = false
    /**
     * An intent that arrived through onNewIntent before STARTED, replayed once in onStart.
     */
    private var pendingIntent: Intent? = null

    private lateinit var binding: MainNavigationBinding
    /**
     * Valid only after onCreate has assigned navHostFragment; earlier access fails on the lateinit
     * field.
     */
    override val navController: NavController
        get() = navHostFragment.navController

    override fun getHostActivity(): MainActivity = this

    /**
     * Any Tab value in "arg_tab" counts as handled, even tabs with no branch below, so an
     * "arg_direction" in the same bundle is then ignored; only DISCOVER navigates, forwarding
     * "args.productId" as "pendingProductId".
     */
    private fun handleIntent(intent: Intent?) {
        intent?.extras?.let { bundle ->
            val didNavigate = if (bundle.get("arg_tab") is MainViewModel.Tab) {
                when (bundle.get("arg_tab")) {
                    MainViewModel.Tab.DISCOVER -> {
                        pendingProductId = bundle.getString("args.productId")
                        navController.navigate(
                            ViewIds.global_startDiscoverScreen, Bundle().apply {
                                putString("pendingProductId", pendingProductId)
                            }
                        )
                    }
                }
                true
            } else false
            if (didNavigate.not()) {
                // Reached only when no Tab extra is present; a NavigationDestination here
                // navigates with its own actionId and arguments.
                if (bundle.get("arg_direction") is NavigationDestination) {
                    val direction: NavigationDestination = bundle.get("arg_direction") as NavigationDestination
                    navController.navigate(direction.actionId, direction.arguments)
                }
            }
        }
    }

    /**
     * Every destination sets the tab bar's visibility, but only the four tab roots also restyle
     * the status bar and log the tab's viewName; other destinations get neither.
     */
    private fun updateForDestination(destination: NavDestination) {
        binding.navigation.isGone = destination.id in fullscreenFragmentIds

        val tab = when (destination.id) {
            ViewIds.discover_screen -> MainViewModel.Tab.DISCOVER
            ViewIds.home_screen -> MainViewModel.Tab.HOME
            ViewIds.profile_screen -> MainViewModel.Tab.PROFILE
            ViewIds.transactions_screen -> MainViewModel.Tab.PAYMENTS
            else -> null
        }
        tab?.let {
            updateStatusBarStyle(it)
            analytics.logEvent(it.viewName)
        }
    }

    private fun updateStatusBarStyle(tab: MainViewModel.Tab) {
        val decorView = window.decorView
        // With a label of "Home" the light-status-bar flag is masked off, giving light icons; any
        // other tab sets it for dark icons, and the and/or masks leave the other visibility bits
        // untouched.
        decorView.systemUiVisibility = if (tab.label == "Home") {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun showOrderSuccess() {
        launchReplacement(this)
    }

    override fun onBackPressed() { // pass back presses to the front-most fragment
        // The front-most fragment is the last child of the primary navigation fragment; when it is
        // Checkable and reports isChecked, the press is swallowed, otherwise default back handling
        // applies.
        val topFragment = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()
        when {
            topFragment is Checkable && topFragment.isChecked -> return
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These effects happen only if runOrRedirect runs the block to its end; a registered
        // module that is not a CombinedModule throws ModuleNotFoundException before inject.
        runOrRedirect {
            val module = ModuleRegistry.modules[CombinedModule::class]
            if (module !is CombinedModule) {
                throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
            }
            inject(module)
            isDataReady = true
        }
        // super.onCreate and the tab bar styling run whether or not injection happened.
        super.onCreate(savedInstanceState)

        applyTabbarBars()
        // Without injection the delegates and layout are unusable, so the rest of setup is
        // skipped.
        if (!isDataReady) {
            return
        }
        appReviewManager.launchReviewFlow(this)

        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        }
        // binding must be assigned before the navigation wiring, since updateForDestination reads
        // binding.navigation.
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        binding.setViewModel(viewModel)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        binding.navigation.let { view ->
            view.setupWithNavController(navController)
            // Replaces the selection listener set by setupWithNavController: each tab navigates
            // through its global action only when its destination is not already current, so
            // reselecting a tab leaves the back stack alone, and returning true marks the item
            // selected.
            view.setOnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.home_screen -> {
                        if (navController.currentDestination?.id != ViewIds.home_screen) {
                            navController.navigate(ViewIds.global_startHomeScreen)
                        }
                    }
                    R.id.discover_screen -> {
                        if (navController.currentDestination?.id != ViewIds.discover_screen) {
                            navController.navigate(ViewIds.global_startDiscoverScreen)
                        }
                    }
                    R.id.transactions_screen -> {
                        if (navController.currentDestination?.id != ViewIds.transactions_screen) {
                            navController.navigate(ViewIds.global_startTransactionsScreen)
                        }
                    }
                    R.id.profile_screen -> {
                        if (navController.currentDestination?.id != ViewIds.profile_screen) {
                            navController.navigate(ViewIds.global_startProfileScreen)
                        }
                    }
                }
                true
            }
        }
        // NavController also calls a newly added listener at once for the current destination, so
        // the tab bar and status bar match the start screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateForDestination(destination)
        }

        // check for deep links for this activity
        deepLinkManager.takePendingUri()?.let { uri ->
            if (uri.pathSegments.isNotEmpty()) {
                // Dispatch is on the first path segment; for example products/123 sets
                // pendingProductId to "123" and opens discover with showDetailsScreen true,
                // offers/abc only stores "abc" for onResume, and an unknown segment opens the home
                // tab.
                when (uri.pathSegments[0]) {
                    "products" -> {
                        if (uri.pathSegments.size > 1 && uri.pathSegments[1].isNotEmpty()) {
                            pendingProductId = uri.pathSegments[1]
                        }
                        showDetailsScreen = true
                        val navData = bundleOf(
                            "pendingProductId" to pendingProductId,
                            "showDetailsScreen" to (showDetailsScreen ?: false)
                        )
                        // Clearing the field after the bundle is built keeps later navigation from
                        // reusing the id.
                        pendingProductId = null
                        navController.navigate(ViewIds.global_startDiscoverScreen, navData)
                    }
                    "offers" -> {
                        if (uri.pathSegments.size > 1 && uri.pathSegments[1].isNotEmpty()) {
                            pendingOfferId = uri.pathSegments[1]
                        }
                    }
                    "brobizzes" -> {
                        // Home is opened first so it is the tab beneath the screen started next;
                        // brobizzes/order?replace=X searches with X, brobizzes/order opens the
                        // order flow, brobizzes/AB1/payment calls launchWithNumber with true and
                        // brobizzes/AB1 without it.
                        navController.navigate(ViewIds.global_startHomeScreen)
                        if (uri.pathSegments.size > 1 && uri.pathSegments[1].isNotEmpty()) {
                            if (uri.pathSegments[1] == "order") {
                                val site = uri.getQueryParameter("replace")
                                if (site != null) {
                                    viewModel.searchGardaBex(site)
                                } else {
                                    startActivity(GardaBexInitiateOrderActivity.createIntent(this))
                                }
                            } else {
                                if (uri.pathSegments.size > 2 && uri.pathSegments[2] == "payment") {
                                    launchWithNumber(this, uri.pathSegments[1], true)
                                } else {
                                    launchWithNumber(this, uri.pathSegments[1])
                                }
                            }
                        } else {
                            launch(this)
                        }
                    }
                    "profile" -> {
                        navController.navigate(ViewIds.global_startProfileScreen)

                        // Only an "edit" second segment opens profile editing on top of the
                        // profile tab.
                        if (uri.pathSegments.size > 1 && uri.pathSegments[1] == "edit") {
                            launchEditProfile(this)
                        }
                    }
                    "discover" -> {
                        val site = uri.getQueryParameter("selectedSite")
                        val product = uri.getQueryParameter("selectedProduct")
                        // selectedProduct wins over selectedSite; with neither, discover receives
                        // a null pendingProductId, and showDetailsScreen falls back to false when
                        // unset.
                        pendingProductId = product ?: site
                        val navData = bundleOf(
                            "pendingProductId" to pendingProductId,
                            "showDetailsScreen" to (showDetailsScreen ?: false)
                        )
                        pendingProductId = null
                        navController.navigate(ViewIds.global_startDiscoverScreen, navData)
                    }
                    "transactions" -> {
                        navController.navigate(ViewIds.global_startTransactionsScreen)
                    }
                    "paybyplates" -> {
                        // Same shape as the brobizzes branch: order opens the PayPlate order flow,
                        // a number plus "payment" passes true, a bare number uses the default, and
                        // no second segment opens the device list.
                        navController.navigate(ViewIds.global_startHomeScreen)
                        if (uri.pathSegments.size > 1 && uri.pathSegments[1].isNotEmpty()) {
                            if (uri.pathSegments[1] == "order") {
                                startActivity(PayPlateInitiateOrderActivity.createIntent(this))
                            } else {
                                if (uri.pathSegments.size > 2 && uri.pathSegments[2] == "payment") {
                                    launchPayPlateDevicesWithPayment(this, uri.pathSegments[1], true)
                                } else {
                                    launchPayPlateDevicesWithPayment(this, uri.pathSegments[1])
                                }
                            }
                        } else {
                            launchPayPlateDevices(this)
                        }
                    }
                    else -> { // default deep link
                        navController.navigate(ViewIds.global_startHomeScreen)
                    }
                }
            }
        }
    }

    /**
     * For each view super creates, a listener stores the status-bar top inset in
     * CounterHolder.pendingCount and the navigation-bar bottom inset in CounterHolder.activeCount,
     * returning the insets unconsumed; a null from super passes through with no listener.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(parent, name, context, attrs)?.apply {
            setOnApplyWindowInsetsListener { _, insets: WindowInsets ->
                val insetsCompat =
                    WindowInsetsCompat.toWindowInsetsCompat(insets)

                CounterHolder.pendingCount = insetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                CounterHolder.activeCount = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                insets
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Before STARTED the intent is stored, replacing any earlier stored one, and handled in
        // onStart; once started it is handled at once.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingIntent = intent
        } else {
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        pendingOfferId?.let {
            // Cleared before launching so returning to this activity does not open the same offer
            // again.
            pendingOfferId = null
            OfferDetailsActivity.startWithOfferId(this, it)
        }
    }

    override fun onStart() {
        super.onStart()
        pendingIntent?.let {
            // handleIntent runs before the field is cleared.
            handleIntent(it)
            pendingIntent = null
        }
    }

    override fun setLoading(isLoading: Boolean) = showLoading(isLoading)

    override fun showError() {
        // Opens the same screen as a bare "brobizzes" deep link.
        launch(this)
    }
}
