/*
 * Shows the discover category panel as six rows, each with an icon and a title, and routes every
 * row's clicks to the view model's shared listener. The view model reports back through the
 * CategoryView interface, which this fragment implements. The fragment forwards the chosen
 * category and the panel-dismiss state to its parent fragment when that parent is a
 * DiscoverCallbacks. When the parent opens or closes the panel, the fragment stores that state in
 * the view model. AppModule must be registered before the fragment attaches, because onAttach
 * injects it.
 */
package com.gardabex.selfservice.discover.category

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.base.ViewModelBindingFragment
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.CategoryBinding
import com.gardabex.selfservice.discover.DiscoverCallbacks
import com.gardabex.selfservice.ws.model.Category
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject

class DiscoverCategoryFragment : ViewModelBindingFragment<DiscoverCategoryViewModel, CategoryBinding>(), DiscoverCategoryViewModel.CategoryView,
    Injects<AppModule> {
    companion object {}

    override val viewModel: DiscoverCategoryViewModel by viewModels<DiscoverCategoryViewModel>()
    override fun getLayoutId(): Int = R.layout.discover_category_fragment

    /**
     * Fills the row's icon and title children; if a row lacks either one, the !! throws. The
     * listener picks the Category from the clicked row's own id, so a row whose id is not mapped
     * there reports All.
     */
    private fun View.bindCategoryItem(
        @DrawableRes icon: Int,
        @StringRes title: Int
    ) = run {
        findViewById<ImageView>(R.id.icon)!!.setImageResource(icon)
        findViewById<TextView>(R.id.title)!!.apply {
            setText(title)
        }
        setOnClickListener(viewModel.categoryClickListener)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All six rows share one listener instance, so the clicked view's id is the only thing
        // that separates the categories.
        with(binding) {
            optionView.bindCategoryItem(R.drawable.ic_category_ferries, R.string.discover_category_ferries)
            bridges.bindCategoryItem(R.drawable.ic_category_bridges, R.string.discover_category_bridges)
            parking.bindCategoryItem(R.drawable.ic_category_parking, R.string.discover_category_parking)
            roads.bindCategoryItem(R.drawable.ic_category_roads, R.string.discover_category_roads)
            carCare.bindCategoryItem(R.drawable.ic_category_car_care, R.string.discover_category_car_care)
            all.bindCategoryItem(R.drawable.ic_category_all, R.string.discover_category_all)
        }
    }

    /**
     * Takes AppModule from the registry and injects it before super.onAttach. It throws
     * ModuleNotFoundException when the registry has no AppModule stored under that class key.
     */
    override fun onAttach(context: Context) {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(module)
        super.onAttach(context)
    }

    /**
     * Selections sent down from the parent are ignored; only onCategoryChosen is forwarded.
     */
    override fun onCategorySelected(category: Category) {
        // No-op
    }

    /**
     * Passes the chosen category up as the parent's onCategorySelected. Nothing happens when there
     * is no parent fragment or the parent is not a DiscoverCallbacks.
     */
    override fun onCategoryChosen(category: Category) {
        (parentFragment as? DiscoverCallbacks)?.onCategorySelected(category)
    }

    /**
     * Passes the flag up as the parent's panel-open state; both listeners in the view model pass
     * false.
     */
    override fun onPanelDismissed(isHalfOpen: Boolean) {
        (parentFragment as? DiscoverCallbacks)?.setPanelOpen(isHalfOpen)
    }

    /**
     * Called by the parent to open or close the panel; the value is stored in the view model's
     * bindable isOpen.
     */
    override fun setPanelOpen(isOpen: Boolean) {
        viewModel.isOpen = isOpen
    }
}
