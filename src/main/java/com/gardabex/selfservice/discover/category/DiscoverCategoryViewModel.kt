/*
 * Holds the category panel's open state and its two click handlers. A category click turns the
 * view id into a Category and reports it through the CategoryView command. The click then reports
 * the dismissal, closes the panel and logs the choice to analytics. AppModule is injected in init,
 * so construction throws ModuleNotFoundException when the registry has no AppModule.
 */
package com.gardabex.selfservice.discover.category

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.discover.DiscoverCallbacks
import com.gardabex.selfservice.ws.model.Category
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.mvvm.BindableOwner
import app.mvvm.CommandHandler

class DiscoverCategoryViewModel : ViewModel(), CommandHandler<DiscoverCategoryViewModel.CategoryView>, BindableOwner,
    Injects<AppModule> {

    interface CategoryView : DiscoverCallbacks

    /**
     * Read from the module that init passes to inject, so it is available before any click
     * arrives.
     */
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    @get:Bindable
    var isOpen: Boolean by bindable(false, BR.open)

    /**
     * Reports the dismissal as not half-open and then marks the panel closed.
     */
    val dismissClickListener = View.OnClickListener {
        command.onPanelDismissed(false)
        isOpen = false
    }

    /**
     * Example: a click on the view with id R.id.parking yields Category.Parking. The command gets
     * onCategoryChosen and then onPanelDismissed(false), isOpen becomes false, and the logged
     * event carries the category's toString in lowercase. Any unmapped id yields All.
     */
    val categoryClickListener = View.OnClickListener { view ->
        val category = when(view.id) {
            R.id.ferries -> Category.Ferries
            R.id.bridges -> Category.Bridges
            R.id.parking -> Category.Parking
            R.id.roads -> Category.Roads
            R.id.carCare -> Category.CarCare
            else -> Category.All
        }
        command.onCategoryChosen(category)
        command.onPanelDismissed(false)
        isOpen = false
        analytics.logEvent(
            "discover_category_selection",
            mapOf("category" to category.toString().lowercase())
        )
    }

    /**
     * Runs when the view model is created, so injection is done before either listener can use
     * analytics.
     */
    init {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(module)
    }
}
