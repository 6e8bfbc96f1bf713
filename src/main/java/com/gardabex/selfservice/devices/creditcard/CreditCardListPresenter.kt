package com.gardabex.selfservice.devices.creditcard

import com.gardabex.selfservice.core.AppConfig
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.data.AgreementCardManager
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.home.IdentificationItemViewModel
import com.gardabex.selfservice.util.ColorResolver
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.extensions.mapEach
import injection.Injectable
import injection.injectComponent
import injection.required
import mu.KLogger
import viewmodel.BaseViewModel

/**
 * Resolves its collaborators from the registered CombinedModule when it is constructed, and
 * publishes the card list and its size to the bound view.
 */
class CreditCardListPresenter : BaseViewModel<CreditCardListPresenter.CreditCardListView>(), Injectable<CombinedModule> {

    private val localeManager: LocaleManager by required(CombinedModule::localeManager)
    private val stringRes: StringResources by required(CombinedModule::resourceStrings)
    private val colorRes: ColorResolver by required(CombinedModule::colorResolver)
    private val appConfig: AppConfig by required(CombinedModule::screenMetrics)
    private val logger: KLogger by required { getLoggerForTag("BulkReplaceCardViewModel") }

    private val agreementCardManager: AgreementCardManager by required(CombinedModule::accountRepository)

    /**
     * The 12 given here must match the id passed to notifyChanged in onCardsLoaded, or the view
     * will not refresh this field.
     */
    var agreementCount: Int? by bindResource(12)
    /**
     * Stays null until the first list arrives.
     */
    var cards: List<IdentificationItemViewModel>? = null

    interface CreditCardListView {
        fun setLoadingVisible(visible: Boolean)
    }

    init {
        // look up the registered module and inject it
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // This also covers a missing entry, since a null lookup fails the type check, so
        // construction fails instead of a later call.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        injectComponent(module)
    }

    fun showLoading() {
        // With no view attached, payload is null and nothing happens.
        payload?.setLoadingVisible(true)
    }

    fun hideLoading() {
        payload?.setLoadingVisible(false)
    }

    fun populateCardList() {
        // Each call adds another subscription, so calling this twice sends every list to
        // onCardsLoaded twice.
        disposeOnInactive(
                agreementCardManager.identifications
                        .mapEach { IdentificationItemViewModel(localeManager, stringRes, colorRes, it, null, appConfig.getScreenWidth(), logger) }
                        .observeOn(nb.a_2.a())
                        .subscribe { onCardsLoaded(it) })
    }

    private fun onCardsLoaded(list: List<IdentificationItemViewModel>) {
        cards = list
        // An empty list gives a count of 0, not null.
        agreementCount = list.size
        // refresh the bound fields
        notifyChanged(51)
        // Both notifications come after both fields are set, so observers never see one field
        // updated and the other stale.
        notifyChanged(12)
    }
}
