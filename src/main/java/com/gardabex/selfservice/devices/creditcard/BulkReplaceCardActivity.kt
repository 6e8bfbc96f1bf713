/*
 * Loads a card list through its presenter and, when the view callback setLoadingVisible runs,
 * opens AddCreditCardActivity for the id taken from the intent extras. The "is_bizz" flag chooses
 * between the add intent and the update intent. The Boolean passed to that callback is kept until
 * the child activity returns. On RESULT_OK it decides whether the caller gets 310 or RESULT_OK,
 * and a 1337 result is passed on unchanged.
 */
package com.gardabex.selfservice.devices.creditcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.databinding.CardEntryBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import net.gouline.kapsule.Injects
import viewmodel.ViewModelActivity

class BulkReplaceCardActivity : ViewModelActivity<CreditCardListPresenter, CardEntryBinding>(), CreditCardListPresenter.CreditCardListView, Injects<AppModule> {

    companion object {
        private const val LOCAL_RESULT_CODE = 1589
    }

    private var isBizz = false
    private var additionalCardsUpdated: Boolean = false
    private var idNumber: String = ""
    private val clickListener = View.OnClickListener { handleClick(it) }

    override fun setLoadingVisible(visible: Boolean) {
        // Stored before launching so onActivityResult can still read it later; for example,
        // visible = true followed by RESULT_OK reports 310.
        additionalCardsUpdated = visible
        val intent = if (isBizz) {
           AddCreditCardActivity.buildAddCardIntent(this, idNumber, false, visible)
        }else{
           AddCreditCardActivity.buildUpdateCardIntent(this, idNumber, false, visible)
        }
        startActivityForResult(intent, LOCAL_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == LOCAL_RESULT_CODE){
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (additionalCardsUpdated) {
                        // 310: card was also updated on the other agreements
                        setResult(310)
                    }
                    else {
                        setResult(Activity.RESULT_OK)
                    }
                }
                // 1337: card update failed
                1337 -> {
                    setResult(1337)
                }
            }
            // Any result under this request code finishes the screen; for codes other than the two
            // handled, nothing is set here, so the caller receives RESULT_CANCELED.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(R.layout.bulk_replace_card_activity, BR.viewModel) { CreditCardListPresenter() }
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        binding.setClickListener(clickListener)

        // With no extras at all, isBizz stays false and idNumber stays empty.
        intent.extras?.let {
            isBizz = it.getBoolean("is_bizz", false)
            idNumber = it.getString("id_number", "")
        }

        viewModel.populateCardList()
    }

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.tool_bar_back_button -> onBackPressed()
        }
    }
}
