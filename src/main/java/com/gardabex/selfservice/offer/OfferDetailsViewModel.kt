/*
 * Drives a details screen for the one offer whose id matches offerId. On activate it refreshes
 * offers, follows the offers stream to keep the matching offer, and caches the bizz list; all
 * these subscriptions are disposed when the view model goes inactive. The getters derive text,
 * URLs, visibility and sizes from the current offer and fall back to empty or null values until it
 * arrives. Click handlers turn the offer's link or map action into navigation, a view intent or a
 * commuter flow through the Navigator payload, and log analytics events.
 */
package com.gardabex.selfservice.offer

import android.content.Intent
import android.os.Build
import app.coordinator.GlobalNavDirections
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.OfferRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.navigation.NavigationDestination
import com.gardabex.selfservice.core.navigation.NavigationRoute
import com.gardabex.selfservice.core.navigation.NavigationRouteMatcher
import com.gardabex.selfservice.core.navigation.toNavigationDestination
import com.gardabex.selfservice.util.FunctionalUtils
import com.gardabex.selfservice.util.extensions.dpToPx
import com.gardabex.selfservice.util.extensions.toViewIntent
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Offer
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import mu.KLogger
import com.gardabex.selfservice.util.bindValue
import richtext.HtmlWriter
import richtext.MarkdownParser
import richtext.RichText
import viewmodel.BaseViewModel

class OfferDetailsViewModel : BaseViewModel<OfferDetailsViewModel.Navigator>(), Injects<CombinedModule> {

    // dependencies
    private val logger: KLogger by required { getLoggerForTag("OfferDetailsViewModel") }
    private val bizzManager: GardaBexRepository by required { gardaBexManager }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val offerManager: OfferRepository by required { accountStore }
    private val profileManager: ProfileRepository by required { profileManager }
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    // parameters
    lateinit var offerId: String

    // data holders
    private var offer: Offer? by bindValue(null, intArrayOf(111, 139, 238, 22, 1, 2, 141, BR.mapActionVisible))
    private var bizzes: List<GardaBex> = emptyList()

    // look up the registered module and inject the dependencies above
    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    override fun activate() {
        super.activate()
        // Refresh results and errors are both ignored here; the data arrives through the offers
        // stream below.
        offerManager.refreshOffers()
            .subscribe(FunctionalUtils.EMPTY_ACTION, FunctionalUtils.emptyConsumer())
            .disposeOnInactive()
        offerManager.getOffersStream()
            .subscribe {
                // offerId must be set before activate, or this read throws. If no offer matches,
                // offer becomes null and the getters return their empty defaults.
                offer = it.find { it.id == offerId }
            }
            .disposeOnInactive()
        bizzManager.broBizzes
            .subscribe(
                { bizzes = it },
                { logger.error { "Bizzes stream failed: $it" } }
            )
            .disposeOnInactive()
        // Forces bindings to re-read every getter, including the ones that do not depend on offer.
        notifyChange()
    }

    val linkButtonText: String
        get() = offer?.linkButtonText ?: ""

    val body: String
        get() = offer?.body
            ?.let {
                if (isAndroidAboveLollipop) {
                    it
                } else {
                    HtmlWriter.toHtml(MarkdownParser.parseMarkdown(RichText.BUILDER, it))
                }
            } ?: ""

    val actionsHeight: Int get() {
        return when {
            // Both buttons give 2×60dp + 2×40dp + 66, one button gives 2×60dp + 40dp, and none
            // gives 0.
            hasLinkButton && hasMapButton -> 2 * dpToPx(60) + 2 * dpToPx(40) + 66
            !hasLinkButton && !hasMapButton -> 0
            else -> 2 * dpToPx(60) + dpToPx(40)
        }
    }

    val logoSize: Int
        get() = dpToPx(60)

    val imageUrl: String?
        get() = offer?.imageUrl

    val logoUrl: String?
        get() = offer?.logoUrl

    val mapButtonText: String
        get() = offer?.mapButtonText ?: ""

    val title: String?
        get() = offer?.title

    /**
     * A button is shown only when its text is non-null, so an empty string still counts as
     * present.
     */
    val hasLinkButton: Boolean
        get() = offer?.linkButtonText != null

    val hasMapButton: Boolean
        get() = offer?.mapButtonText != null

    /**
     * API 21 itself fails this check, so on API 21 the body is converted from markdown to HTML.
     */
    val isAndroidAboveLollipop: Boolean
        get() = Build.VERSION.SDK_INT > 21

    interface Navigator {
        fun navigate(destination: NavigationDestination)
        fun openUrl(offerId: String?)
        fun close()
        fun showEmptyState()
        fun launchIntent(intent: Intent)
    }

    fun onLinkButtonClicked() {
        offer
            ?.let { offer ->
                val linkButtonTokenUrl = offer.linkButtonTokenUrl
                val operatorId = offer.operatorId
                // The token call is made only when a token URL with the placeholder and an
                // operatorId are both present; otherwise the plain linkButtonUrl is used, and
                // nothing happens if that is null too.
                if (linkButtonTokenUrl == null || !linkButtonTokenUrl.contains("{operatorToken}") || operatorId == null) {
                    offer.linkButtonUrl?.let { openLink(offer, it) }
                } else {
                    profileManager.getOperatorToken(operatorId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ token ->
                            openLink(offer, linkButtonTokenUrl.replace("{operatorToken}", token.token))
                        }, {
                            logger.error(it) { "Could not get operator token" }
                            notificationManager.showError(it)
                        })
                        .disposeOnInactive()
                }
            }
    }

    fun onDismiss() = payload?.close()

    fun onMapClicked() {
        val offer = this.offer
        payload?.openUrl(offer?.productId)

        if (offer?.showAsFeature == true) {
            analytics.logEvent("featured_offer_details_show_map", mapOf("offer_id" to (offer.id ?: "none")))
        } else {
            analytics.logEvent("offer_details_show_map", mapOf("offer_id" to (offer?.id ?: "none")))
        }
    }

    private fun openCommuterFlow() {
        val commuterBizzes = bizzes.filter { it.canSubscribeForCommuter }
        // Goes straight to the vehicle screen only when the user has exactly one bizz and it is
        // commuter-eligible. With two bizzes and one eligible, the selector opens instead. With
        // none, the empty state is shown.
        if (bizzes.size == 1 && commuterBizzes.size == 1) {
            commuterBizzes.firstOrNull()?.gardaBexNumber?.let {
                payload?.navigate(GlobalNavDirections.globalStartCommuterVehicleScreen(it).toNavigationDestination())
            }
        } else {
            if (bizzes.isEmpty()) {
                payload?.showEmptyState()
            } else {
                payload?.navigate(GlobalNavDirections.globalStartCommuterBizzSelectorScreen().toNavigationDestination())
            }
        }
    }

    private fun openLink(offer: Offer, it: String) {
        // A URL that matches the commuter sign-up route stays inside the app, and any other URL
        // becomes a view intent.
        if (NavigationRouteMatcher.fromUrl(it) == NavigationRoute.COMMUTER_SIGN_UP) {
            openCommuterFlow()
            logOfferOpened(offer)
        } else {
            it.toViewIntent()?.apply {
                payload?.launchIntent(this)
                logOfferOpened(offer)
            } ?: logger.error { "Failed to open url: $it" }
        }
    }

    private fun logOfferOpened(offer: Offer) {
        // Featured offers log under a separate event name, the same split that onMapClicked uses.
        if (offer.showAsFeature) {
            analytics.logEvent("featured_offer_details_url_action", mapOf("offer_id" to offer.id))
        } else {
            analytics.logEvent("offer_details_url_action", mapOf("offer_id" to offer.id))
        }
    }
}
