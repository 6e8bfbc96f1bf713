/*
 * Shows the address form for editing a sign-up profile, binding an EditAddressViewModel to the
 * edit_address_fragment layout through FormInputBinding. onAttach injects the AppModule and builds
 * the view model. onViewCreated then logs a view event and attaches a country spinner adapter.
 * That adapter is refilled each time the view model's countries property changes.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.FormInputBinding
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.adapter.CountryCodeSpinnerAdapter
import app.coordinator.CoordinatedViewModelFragment
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class EditAddressFragment : CoordinatedViewModelFragment<SignUpEditPresenter, EditAddressViewModel, FormInputBinding>(), Injects<AppModule> {

    private val analytics: AnalyticsLogger by required { analyticsLogger }

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryNamesAdapter: CountryCodeSpinnerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("view_edit_profile_address")
        val context = view.context
        countryNamesAdapter = CountryCodeSpinnerAdapter(context)
        binding.countrySpinner.adapter = countryNamesAdapter

        // The adapter starts empty, and the country list arrives later from the view model's
        // activate, so each change notification repopulates the spinner.
        viewModel.onPropertyChange(BR.countries) {
            countryNamesAdapter.setCountryCodes(viewModel.countries)
        }
    }

    override fun onAttach(context: Context) {
        // Resolve the registered AppModule and inject it
        val module = ModuleRegistry.modules[AppModule::class]
        // A missing entry or one of the wrong type fails the attach at once, instead of leaving
        // the required delegates unresolved until their first use.
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
        // Runs before super.onAttach, so injection and view model setup are both done before the
        // base attach and before onViewCreated reads analytics.
        initViewModel(R.layout.edit_address_fragment, BR.viewModel) { EditAddressViewModel() }
        super.onAttach(context)
    }

    companion object {

        fun newInstance() = EditAddressFragment().apply {
            arguments = Bundle()
        }
    }

}
