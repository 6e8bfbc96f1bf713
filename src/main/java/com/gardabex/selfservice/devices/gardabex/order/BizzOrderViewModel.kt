/*
 * Holds state shared across the order flow: the loading and form-edited flags that the step
 * presenters write, the toolbar title and the cancel analytics event. Both the title and the event
 * are chosen by comparing bizzOrderState with the name of BizzOrderState.REPLACEMENT, and clicks
 * are forwarded to the payload listener.
 */
package com.gardabex.selfservice.devices.gardabex.order

import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.BizzOrderState
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class BizzOrderViewModel(val bizzOrderState: String) :
    BaseViewModel<BizzOrderViewModel.BizzOrderViewListener>(), Injects<CombinedModule> {

    private val analytics by required { analyticsLogger }
    private val stringResources by required { dispatchers }

    var isLoading by bindValue(false, BR.loading)

    var isFormEdited: Boolean by bindValue(false, BR.formEdited)
        /**
         * Writable only inside the module, so step presenters such as BizzOrderBasicsPresenter can
         * raise it.
         */
        internal set

    val toolbarTitle
        get() = stringResources.getString(if (bizzOrderState == BizzOrderState.REPLACEMENT.name) R.string.recycle_and_get_new_bizz else R.string.order_new_gardabex_tool_bar_header)

    fun trackCancel() {
        // Same string test as the title, so cancel events match the title shown.
        if (bizzOrderState == BizzOrderState.REPLACEMENT.name) {
            analytics.logEvent("replace_gardabex_cancel")
        } else {
            analytics.logEvent("order_gardabex_cancel")
        }
    }

    interface BizzOrderViewListener {
        fun onViewClicked(viewId: Int)
    }

    val clickListener = View.OnClickListener {
        payload?.onViewClicked(it.id)
    }

    init {
        // resolve the module from the registry and bind it to the delegates above
        val moduleClass = CombinedModule::class
        // The required delegates have no value until inject(module) below runs.
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        inject(module)
    }
}
