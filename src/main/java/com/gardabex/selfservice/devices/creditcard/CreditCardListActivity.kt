/*
 * Shows one payment card and counts the other agreements that share it. The card is looked up by
 * the "identification_number_extra" id in either the GardaBex list or the PayPlate list, depending
 * on "is_gardabex_extra". The change button opens the bulk replace screen when other agreements
 * exist and opens the card screen directly otherwise; both paths return under request code 291. A
 * successful result syncs both profiles one after the other, shows a snackbar and refreshes the
 * identifications. List subscriptions live from onStart to onStop, and the sync subscription lives
 * until onDestroy.
 */
package com.gardabex.selfservice.devices.creditcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.CreditCardBaseBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.PayPlate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.coordinator.SplashRequired

@SplashRequired
class CreditCardListActivity : AppCompatActivity(), Injects<CombinedModule> {

    /**
     * These delegates are filled by inject(module) in the init block below.
     */
    private val gardaBexManager by required { gardaBexManager }
    private val payPlateManager by required { payPlateManager }
    private val agreementCardManager by required { agreementCardManager }
    /**
     * Bound to the module's router; here it is used for snackbar messages.
     */
    private val notificationManager by required { router }
    private val analytics by required { analyticsLogger }

    /**
     * Runs at construction, after the declarations above. A missing module, or one of the wrong
     * type, throws, so the activity cannot be created without a CombinedModule.
     */
    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(module)
    }

    private lateinit var binding: CreditCardBaseBinding
    /**
     * Holds the profile sync started by submitCardUpdate; it is disposed only in onDestroy.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Cleared, not disposed, in onStop, so the next onStart can add new subscriptions to it.
     */
    private val startSubscriptions = CompositeDisposable()
    /**
     * Set in onCreate from a required extra; the !! throws when the extra is absent.
     */
    private lateinit var identificationNumber: String
    /**
     * This default matches the fallback read from "is_gardabex_extra" in onCreate.
     */
    private var isGardabex: Boolean = true;
    /**
     * Stays 0 until getIdentifications first emits, so a tap before that takes the direct edit
     * path.
     */
    private var otherAgreementsAssociatedWithCard: Int = 0

    private val clickListener = View.OnClickListener { handleClick(it) }

    private fun handleClick(view: View) {
        if (view.id == R.id.change_credit_card_button) {
            // For example, 2 other agreements open the bulk screen, while 0 opens the add or
            // update screen for this card alone.
            if(otherAgreementsAssociatedWithCard > 0) {
                BulkReplaceCardNavigator.start(this, identificationNumber, isGardabex)
            }else{
                val intent = if (isGardabex) {
                    AddCreditCardActivity.buildAddCardIntent(this, identificationNumber, false)
                } else{
                    AddCreditCardActivity.buildUpdateCardIntent(this, identificationNumber, false)
                }
                startActivityForResult(intent, 291)
            }
        }else if (view.id == R.id.tool_bar_back_button)
        {
            onBackPressed()
        }
    }

    private fun onGardaBexCardsLoaded(list: List<GardaBex>) {
        // The first matching id wins; with no match the binding keeps its previous card.
        val gardaBex = list.firstOrNull {
            it.gardaBexNumber == identificationNumber
        }

        if (gardaBex != null) {
            binding.setCreditCard(CreditCardItemModel(gardaBex))
            binding.executePendingBindings()
        }
    }

    private fun onPayPlatesLoaded(list: List<PayPlate>) {
        val payPlate = list.firstOrNull {
            it.internalId == identificationNumber
        }

        if (payPlate != null) {
            binding.setCreditCard(CreditCardItemModel(payPlate))
            binding.executePendingBindings()
        }
    }

    private fun onOtherAgreementsLoaded(agreements: List<Any>){
        // Only the count is kept; it picks both the navigation path and the bulk message wording.
        otherAgreementsAssociatedWithCard = agreements.size
    }

    private fun showUpdateFailed() {
        val message = getString(R.string.payment_card_update_failed)
        val notification = SnackBarMessage(message = message, iconResId = R.drawable.ic_snackbar_error)
        notificationManager.showMessageDelayed(notification)
    }

    private fun onUpdateSuccess(message: String){
        if(isGardabex) {
            analytics.logEvent("edit_gardabex_payment_card")
        }
        else {
            analytics.logEvent("edit_paybyplate_payment_card")
        }

        val notification = SnackBarMessage(message = message, iconResId = R.drawable.ic_snackbar_ok, showCloseButton = true)
        notificationManager.showMessageDelayed(notification)

        // Refreshes the identifications so the other-agreement count reflects the new card.
        agreementCardManager.refreshIdentifications(identificationNumber, isGardabex)
    }

    private fun onUpdateStart(disposable: Disposable) {
        setProgressVisible(true)
    }

    private fun onUpdateFinish() {
        setProgressVisible(false)
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.loadingOverlay.visibility = if (visible) { View.VISIBLE } else { View.GONE }
    }

    /**
     * editWasLocal is true only for result 310, which comes from the bulk screen.
     */
    private fun submitCardUpdate(editWasLocal:Boolean = false){
        setProgressVisible(true)

        // With 1 other agreement the singular string is used; with 3, the plural string is
        // formatted with 3.
        var message = if(otherAgreementsAssociatedWithCard == 1){
            getString(R.string.payment_card_bulk_updated_one_additional)
        }else{
            getString(R.string.payment_card_bulk_updated_multiple_additional, otherAgreementsAssociatedWithCard)
        }

        // Direct edits replace the bulk text with a message specific to the product, so the bulk
        // wording appears only after a 310 result.
        if(!editWasLocal){
            if(isGardabex){
                message = getString(R.string.gardabex_payment_card_updated)
            }else{
                message = getString(R.string.payplate_payment_card_updated)
            }
        }

        // andThen starts the PayPlate sync only after the GardaBex sync completes. An error in
        // either sync goes to showUpdateFailed, and doOnTerminate hides the overlay on both
        // outcomes.
        val updateSub = gardaBexManager
                .syncProfileCompletable()
                .andThen(payPlateManager
                        .syncProfileCompletable())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{ onUpdateStart(it) }
                .doOnTerminate { onUpdateFinish() }
                .subscribe({ onUpdateSuccess(message) }, { showUpdateFailed() })

        subscriptions.add(updateSub)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 291){
            // RESULT_CANCELED and any other code leave the screen unchanged.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    submitCardUpdate()
                }
                // 310: card was also updated on the other agreements
                310 -> {
                    submitCardUpdate(true)
                }
                // 1337: card update failed
                1337 -> {
                    showUpdateFailed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        identificationNumber = intent.getStringExtra("identification_number_extra")!!
        isGardabex = intent.getBooleanExtra("is_gardabex_extra",true)

        // Requested here and again after each successful update; onStart subscribes to the results
        // through getIdentifications.
        agreementCardManager.refreshIdentifications(identificationNumber, isGardabex)

        binding = DataBindingUtil.setContentView(this, R.layout.credit_card_activity)
        binding.setClickListener(clickListener)
    }

    override fun onDestroy() {
        // Disposing cancels a running sync, so its callbacks cannot reach the binding after the
        // activity is destroyed.
        subscriptions.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        if (isGardabex) {
            analytics.logEvent("view_edit_gardabex_payment_card")
            // Each emission of the list rebinds the card, so later profile syncs update the screen
            // while it is started.
            startSubscriptions.add(gardaBexManager.broBizzes.observeOn(AndroidSchedulers.mainThread()).subscribe { onGardaBexCardsLoaded(it) })
        }
        else {
            analytics.logEvent("view_paybyplate_payment_card_details")
            startSubscriptions.add(payPlateManager.getPayPlateSubject().observeOn(AndroidSchedulers.mainThread()).subscribe { onPayPlatesLoaded(it) })
        }
        // Subscribed for both card types, because the other-agreement count applies to either.
        startSubscriptions.add(agreementCardManager.getIdentifications().observeOn(AndroidSchedulers.mainThread()).subscribe{ onOtherAgreementsLoaded(it) })
    }

    override fun onStop() {
        // Stops list updates while the activity is not visible; onStart subscribes again.
        startSubscriptions.clear()
        super.onStop()
    }
}
