/*
 * Backs one product's detail screen: on activation it subscribes to the product, site and unit
 * streams, keeps the matching StatefulProduct, Site and identification list, and exposes strings
 * and flags derived from them for data binding. Signup either opens an agreement URL, first
 * fetching an operator token when the URL needs one, or asks the view to show a unit ordering or
 * setup screen, and analytics events are logged along the way. productId must be set before the
 * products stream emits, because onProductsLoaded reads it and it is lateinit. Dependencies are
 * injected in init from the registered CombinedModule.
 */
package com.gardabex.selfservice.discover.details

import android.content.Intent
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.UnitAgreementCache
import com.gardabex.selfservice.core.data.ProductSiteRepository
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.StatefulProduct
import com.gardabex.selfservice.core.data.UnitCache
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.discover.helpers.ProductStatusState
import com.gardabex.selfservice.discover.helpers.ProductStatusUnitItem
import com.gardabex.selfservice.model.AgreementState
import com.gardabex.selfservice.model.ProductState
import com.gardabex.selfservice.util.MapIntents
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.toViewIntent
import com.gardabex.selfservice.util.markdownLinksToHtml
import com.gardabex.selfservice.util.viewmodels.NumberedStepViewModel
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.OperatorToken
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.Site
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel
import mu.KLogger
import com.gardabex.selfservice.util.bindable

/**
 * Every call to the attached view goes through payload with ?., so nothing is shown and no view
 * method runs while payload is null.
 */
class ProductDetailsViewModel : BaseViewModel<ProductDetailsViewModel.ProductDetailsView>(), ProductStatusUnitItem.UnitClickListener, Injects<CombinedModule> {
    interface ProductDetailsView {
        fun setHowToItems(items: List<NumberedStepViewModel>)

        fun reload()

        fun openIntent(intent: Intent)

        fun showGardaBexSetup()
        fun showPayByPlateSetup()

        fun showBothOptions()

        fun showGardaBexOnly()
        fun showPayByPlateOnly()

        fun showUnit(identification: Identification)
    }

    /**
     * Replaced on every products emission; it becomes null when the map has no entry for
     * productId, and then every product-derived property falls back to null, empty or false.
     */
    private var statefulProduct by bindable<StatefulProduct?>(null, 0)
    /**
     * Stays empty until the unit cache's first value arrives, and stays empty if that fails, so
     * unit clicks are ignored and startUnitFlow sees no GardaBex until then.
     */
    private var identifications: List<Identification> = emptyList()
    private var site: Site? = null
    var isLoadingOverlayVisible: Boolean by bindable(false, BR.loadingOverlayVisible)
        private set

    internal lateinit var productId: String
    internal var siteId: String? = null
    /**
     * Built from the unit state in onProductsLoaded. resolveDiscoverState builds from the
     * agreement state instead, so the two can differ. It keeps its previous value when an emission
     * lacks the product.
     */
    var discoverState: ProductStatusState = ProductStatusState.empty()

    /**
     * Recomputed on every call rather than cached, and empty when there is no product.
     */
    fun resolveDiscoverState(): ProductStatusState = statefulProduct?.let {
        ProductStatusState.fromAgreementState(
            it.agreementState,
            it.product,
            stringRes,
        )
    } ?: ProductStatusState.empty()

    private val selectedProduct: Product?
        get() = statefulProduct?.product

    val siteAddress: String
        get() = site?.address ?: ""

    val contactPhone: String
        get() = selectedProduct?.contactText
            ?.markdownLinksToHtml()
            ?.replace("telprompt://", "tel://")
            ?: ""

    val imageUrl: String?
        get() = selectedProduct?.imageUrl

    val illustrationUrl: String?
        get() = selectedProduct?.illustrationUrl

    val logoUrl: String?
        get() = selectedProduct?.logoUrl

    val readMore: String
        get() = selectedProduct?.readMoreText?.markdownLinksToHtml() ?: ""

    /**
     * Prefers the site name and falls back to the product subtitle only when there is no site or
     * the site has no name.
     */
    val heading: String?
        get() = site?.name ?: selectedProduct?.subtitle

    val title: String?
        get() = selectedProduct?.title

    /**
     * Uses the agreement-based state, whereas hasDiscoverOptions below uses the stored unit-based
     * discoverState.
     */
    val hasSelectableState: Boolean
        get() = !resolveDiscoverState().isEmpty

    val allowsGardaBex: Boolean
        get() = selectedProduct?.allowsGardaBex == true

    /**
     * Parses howToText again on each read.
     */
    val hasHowToItems: Boolean
        get() = buildHowToItems().isNotEmpty()

    /**
     * Checks only for null, while siteAddress falls back to "", so an empty address still counts
     * as present.
     */
    val hasSiteAddress: Boolean
        get() = site?.address != null

    val allowsPayByPlate: Boolean
        get() = selectedProduct?.allowsPayByPlate == true

    val hasDiscoverOptions: Boolean
        get() = !discoverState.isEmpty

    /**
     * Steps are numbered from 1 in the order the parser returns them.
     */
    private fun buildHowToItems(): List<NumberedStepViewModel> {
        val howToText = selectedProduct?.howToText ?: return emptyList()
        return HowToParser.parseSteps(howToText).mapIndexed { index, step ->
            NumberedStepViewModel((index + 1).toString(), step)
        }
    }

    private fun onProductsLoaded(products: Map<String, StatefulProduct>) {
        statefulProduct = products[productId]
        statefulProduct?.let {
            discoverState = ProductStatusState.fromUnitsState(
                it.unitState,
                it.product,
                stringRes,
            )
        }
        // Pushes the steps again after every products emission, so the view follows changes to the
        // product text.
        payload?.setHowToItems(buildHowToItems())
    }

    companion object HowToParser {
        /**
         * Matches digits followed by a period, either at the very start of the text or right after
         * a newline.
         */
        private val stepPattern = "(^|\\n)\\d+\\.".toRegex()

        // Splits "1. ...\n2. ..." into the trimmed step texts, dropping anything before the first step.
        private fun parseSteps(text: String): List<String> {
            // For "Intro\n1. Park\n2. Pay" the split gives ["Intro", " Park", " Pay"], and drop(1)
            // removes "Intro". Text that starts with "1." yields a leading empty piece that is
            // dropped the same way. Text with no step markers produces an empty list.
            val items = text.split(stepPattern).drop(1)

            return items.map(String::trim)
        }
    }

    private fun onSitesLoaded(sites: Map<String, Site>) {
        // Becomes null when the map has no entry for siteId, which clears the address, map target
        // and heading override.
        site = sites[siteId]
        payload?.setHowToItems(buildHowToItems())
    }

    private fun onUnitsLoaded(unitCache: UnitCache) {
        // activate takes only the first cache value, so later unit changes are not seen here.
        identifications = unitCache.allUnits
    }

    private fun onUnitsError(e: Throwable) {
        // The failure is only logged; identifications stays empty.
        logger.error(e) { "Failed to get units cache." }
    }

    fun onSignupClicked() {
        // An inactive unit sends the user to set up a unit instead of opening the agreement.
        if (statefulProduct?.agreementState == AgreementState.UnitsInactive) {
            startUnitFlow()
        } else {
            openAgreement()
        }
    }

    fun openAgreement() {
        val agreementUrl: String
        val product = selectedProduct ?: return
        val agreementTokenUrl = product.agreementTokenUrl
        val operatorId = product.operatorId

        // The token path runs asynchronously and only when the URL contains the placeholder and an
        // operator id exists. Otherwise the plain agreementUrl is used, and when that is null
        // nothing happens.
        if (agreementTokenUrl != null && agreementTokenUrl.contains("{operatorToken}") && operatorId != null) {
            profileManager.getOperatorToken(operatorId).subscribe(
                { t -> onOperatorToken(product, agreementTokenUrl, t) },
                { t -> onOperatorTokenError(t) },
            ).disposeOnDestroy()
        } else {
            agreementUrl = product.agreementUrl
                ?: return

            launchUrl(product, agreementUrl)
        }
    }

    private fun onOperatorToken(product: Product, agreementTokenUrl: String, operatorToken: OperatorToken) {
        // replace substitutes every occurrence of the placeholder, not only the first.
        launchUrl(product, agreementTokenUrl.replace("{operatorToken}", operatorToken.token))
    }

    private fun onOperatorTokenError(t: Throwable) {
        logger.error(t) { "Could not get operator token" }
        // The failure is both logged and reported to the user.
        notificationManager.showError(t)
    }

    override fun onUnitClicked(unit: ProductStatusUnitItem) {
        val product = selectedProduct ?: return
        // The tapped row is matched to a loaded identification by id; an unknown id or an unloaded
        // cache ends the call silently.
        val identification = identifications.firstOrNull { it.id == unit.id } ?: return

        payload?.showUnit(identification)
        // unit_type is "gardaBex" only for GardaBex instances; any other identification is logged
        // as "payByPlate".
        analytics.logEvent(
            "discover_details_view_unit",
            mapOf(
                "product_id" to product.id,
                "unit_type" to if (identification is GardaBex) "gardaBex" else "payByPlate"
            )
        )

    }

    fun requestViewRefresh() = payload?.reload()

    fun openMap() {
        val site = this.site ?: return
        // Does nothing when there is no site or no coordinates, or when the intent builder returns
        // null.
        val coordinates = site.coordinates ?: return

        MapIntents.buildLatLngIntent(coordinates, label = site.name)
            ?.let { payload?.openIntent(it) }
    }

    fun startUnitFlow() {
        var unitType: String
        // NoneState means there is no unit yet, so an ordering screen is picked from the allowed
        // types. For example, GardaBex allowed and pay-by-plate not leads to showGardaBexOnly with
        // unit_type "gardaBex". When neither is allowed, no screen is shown but "unknown" is still
        // logged.
        if (statefulProduct?.unitState == ProductState.NoneState) {
            val product = statefulProduct?.product ?: return

            if (product.allowsGardaBex && product.allowsPayByPlate) {
                payload?.showBothOptions()
                unitType = "both"
            } else if (product.allowsGardaBex) {
                payload?.showGardaBexOnly()
                unitType = "gardaBex"
            } else if (product.allowsPayByPlate) {
                payload?.showPayByPlateOnly()
                unitType = "payByPlate"
            } else {
                unitType = "unknown"
            }

            selectedProduct?.let {
                analytics.logEvent(
                    "discover_details_order_unit",
                    mapOf(
                        "product_id" to it.id,
                        "unit_type" to unitType
                    )
                )
            }
        } else {
            // The fix branch, for any unit state other than NoneState. For example, holding only
            // pay-by-plate units on a product that allows both types still leads to pay-by-plate
            // setup, because hasGardaBex is false.
            val hasGardaBex = identifications.any { it is GardaBex }

            // GardaBex setup is chosen only if the user already holds a GardaBex and the product
            // allows it. Otherwise it falls back to pay-by-plate when that is allowed.
            if (hasGardaBex && selectedProduct?.allowsGardaBex == true) {
                payload?.showGardaBexSetup()
                unitType = "gardaBex"
            } else
                if (selectedProduct?.allowsPayByPlate == true) {
                    payload?.showPayByPlateSetup()
                    unitType = "payByPlate"
                } else {
                    unitType = "unknown"
                }

            selectedProduct?.let {
                analytics.logEvent(
                    "discover_details_fix_unit",
                    mapOf(
                        "product_id" to it.id,
                        "unit_type" to unitType
                    )
                )
            }
        }

    }

    private fun launchUrl(product: Product, agreementUrl: String) {
        // A URL that cannot become a view intent is only logged; the signup analytics event is
        // sent only when an intent was opened.
        agreementUrl.toViewIntent()?.let {
            payload?.openIntent(it)
            analytics.logEvent(
                "discover_details_agreement_signup",
                mapOf("product_id" to product.id)
            )
        } ?: logger.error { "Failed to open url: $agreementUrl" }
    }

    /**
     * All three results are delivered on the main thread, and every subscription is disposed on
     * destroy. Products and sites keep updating, while units are read once.
     */
    override fun activate() {
        super.activate()

        discoverManager.getProductsStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onProductsLoaded(it) }
            .disposeOnDestroy()

        discoverManager.getSitesStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSitesLoaded(it) }
            .disposeOnDestroy()

        agreementManager.unitsCache
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onUnitsLoaded(it) },
                { onUnitsError(it) },
            )
            .disposeOnDestroy()
    }

    /**
     * These delegates resolve from the module passed to inject in init, so they must not be read
     * before that injection has run.
     */
    private val logger: KLogger by required { getLoggerForTag("ProductDetailsViewModel") }

    private val discoverManager: ProductSiteRepository by required { discoverManager }

    private val agreementManager: UnitAgreementCache by required { agreementManager }

    private val payPlateManager: PayPlateRepository by required { payPlateManager }

    private val profileManager: ProfileRepository by required { profileManager }

    private val notificationManager: SnackBarErrorReporter by required { router }

    private val stringRes: ResourceStrings by required { dispatchers }

    private val analytics: AnalyticsLogger by required { analyticsLogger }

    init {
        // A missing or mistyped module throws, so construction fails instead of leaving the
        // dependencies unresolved.
        val resolvedModule = ModuleRegistry.modules[CombinedModule::class]
        if (resolvedModule is CombinedModule) {
            inject(resolvedModule)
        } else {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
    }
}
