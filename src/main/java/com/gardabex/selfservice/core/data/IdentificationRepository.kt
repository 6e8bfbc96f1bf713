/*
 * Finds the other non-pending identifications that share a given card's credit card.
 * refreshIdentifications builds a card key from the matching GardaBex or PayPlate. It then listens
 * to both product lists together and, on the main thread, filters and sorts them into
 * identificationsSubject, which getIdentifications exposes. A new refresh replaces the previous
 * subscription, so only the latest card is tracked.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.core.ScreenMetrics
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.util.extensions.identificationDisplayName
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import net.gouline.kapsule.Injects
import net.gouline.kapsule.required
import java.util.Locale

/**
 * Repository holding information about [Identification]s of different products
 */
class IdentificationRepository(
    private val stringRes: ResourceStrings,
    private val gardaBexManager: GardaBexRepository,
    private val payPlateManager: PayPlateRepository
) : Injects<CombinedModule> {

    private val appConfig: ScreenMetrics by required { appState }

    private val identificationsSubject: BehaviorSubject<List<Identification>> =
        BehaviorSubject.create()

    /**
     * Holds the live subscription of the last refresh so the next refresh can cancel it.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Refresh available identifications on [cardNumber] either for [gardaBex] or payplate.
     * @param gardaBex - true if [cardNumber] is GardaBex id otherwise it's payplate internal accno.
     */
    fun refreshIdentifications(cardNumber: String, gardaBex: Boolean) {
        // The key is the masked number followed by the expiry, e.g. "****1234" and "12/27" give
        // "****123412/27". With no matching product the key becomes the text "null".
        val creditCardMask = if (gardaBex) {
            val detail = gardaBexManager.findBizzByNumber(cardNumber)
            (detail?.creditCardMaskedNumber ?: "") + (detail?.creditCardExpiryDate)
        } else {
            val detail = payPlateManager.findPayPlate(cardNumber)
            (detail?.creditCardMaskedNumber ?: "") + detail?.creditCardExpiryDate
        }
        // Cancelled first, so results for an earlier card cannot overwrite those for the new one.
        refreshDisposable?.dispose()
        // combineLatest emits nothing until both sources have emitted once, then emits again
        // whenever either list changes.
        refreshDisposable = Observables.combineLatest(
            gardaBexManager.broBizzes,
            payPlateManager.getPayPlateSubject()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                filterAndPublish(cardNumber, creditCardMask, it)
            }
    }


    private fun filterAndPublish(
        cardNumber: String,
        creditCardMask: String,
        pair: Pair<List<GardaBex>, List<PayPlate>>
    ) {
        val (broBizzes, payPlates) = pair
        val ids = mutableListOf<Identification>()
        // Leaves out the queried card itself and any pending item.
        ids.addAll(broBizzes.filter { it.gardaBexNumber != cardNumber && Identification.IdentificationState.PENDING != it.state })
        ids.addAll(payPlates.filter { it.internalId != cardNumber && Identification.IdentificationState.PENDING != it.state })
        // Keeps only those with the same card key. Sorts by urgency, then product order, then
        // GardaBex before PayPlate, then display name ignoring case.
        val sorted = ids.filter {
            it.creditCardMaskedNumber + it.creditCardExpiryDate == creditCardMask
        }.sortedWith(
            compareBy(
                { it.state.urgencyOrder },
                { it.state.productOrder },
                { if (it is GardaBex) 0 else 1 },
                { it.identificationDisplayName(stringRes)?.lowercase(Locale.getDefault()) }
            )
        )
        // The subject keeps this list and hands it to later subscribers at once.
        identificationsSubject.onNext(sorted)
    }

    /**
     * Get available identifications
     */
    fun getIdentifications(): Observable<List<Identification>> = identificationsSubject

}
