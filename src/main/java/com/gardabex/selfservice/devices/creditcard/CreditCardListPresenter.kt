/*
 * Backs the credit card list screen. Its constructor injects dependencies from the registered
 * CombinedModule, and it throws if none is registered. populateCardList loads the identifications
 * and wraps each one in an IdentificationItemViewModel. It then hands the list on the main thread
 * to onCardsLoaded, which stores the cards and their count and notifies data binding. showLoading
 * and hideLoading forward to the attached view, if any.
 */
package com.gardabex.selfservice.devices.creditcard

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.ScreenMetrics
import com.gardabex.selfservice.core.data.IdentificationRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.home.IdentificationItemViewModel
import com.gardabex.selfservice.util.ColorResolver
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.extensions.mapEach
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import mu.KLogger
import viewmodel.BaseViewModel

class CreditCardListPresenter : BaseViewModel<CreditCardListPresenter.CreditCardListView>(), Injects<CombinedModule> {

    private val localeManager: LocaleManager by required(CombinedModule::configProvider)
    private val stringRes: ResourceStrings by required(CombinedModule::dispatchers)
    private val colorRes: ColorResolver by required(CombinedModule::colorResolver)
    private val appConfig: ScreenMetrics by required(CombinedModule::appState)
    private val logger: KLogger by required { getLoggerForTag("BulkReplaceCardViewModel") }

    private val agreementCardManager: IdentificationRepository by required(CombinedModule::agreementCardManager)

    /**
     * The id given here must match the one passed to notifyPropertyChanged in onCardsLoaded, or the view
     * will not refresh this field.
     */
    var agreementCount: Int? by bindResource(BR.agreementCount)
    var cards: List<IdentificationItemViewModel>? = null

    interface CreditCardListView {
        fun setLoadingVisible(visible: Boolean)
    }

    init {
        // look up the registered module and inject it
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // The !is test also rejects a missing entry, so construction fails before any required
        // property can be read.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        // The required delegates above can only be read after this call, and populateCardList
        // depends on them.
        inject(module)
    }

    fun showLoading() {
        // With no view attached, payload is null and this does nothing.
        payload?.setLoadingVisible(true)
    }

    fun hideLoading() {
        payload?.setLoadingVisible(false)
    }

    fun populateCardList() {
        // The screen width is read again for each wrapped item. The results are observed on the
        // main thread, so the bound fields change on the UI thread.
        agreementCardManager.getIdentifications()
                        .mapEach { IdentificationItemViewModel(localeManager, stringRes, colorRes, it, null, appConfig.getScreenWidth(), logger) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { onCardsLoaded(it) }.disposeOnInactive()
    }

    private fun onCardsLoaded(list: List<IdentificationItemViewModel>) {
        cards = list
        // Three identifications give a count of 3.
        agreementCount = list.size
        // refresh the bound fields
        notifyPropertyChanged(BR.cardsList)
        notifyPropertyChanged(BR.agreementCount)
    }
}
