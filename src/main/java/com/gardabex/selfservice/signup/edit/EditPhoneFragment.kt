/*
 * Shows the phone edit form. On attach it registers the layout and a factory that builds
 * PhoneEditViewModel around a CountryPhoneCodeAdapter made from the attaching context. Once the
 * view exists it gives that adapter to the spinner.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.SpinnerFormDataBinding
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.adapter.CountryPhoneCodeAdapter
import app.coordinator.CoordinatedViewModelFragment

class EditPhoneFragment : CoordinatedViewModelFragment<SignUpEditPresenter, PhoneEditViewModel, SpinnerFormDataBinding>() {
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The spinner shares the view model's adapter, so country lists the view model loads
		// appear in it.
		binding.mSpinner.adapter = viewModel.countryCodeAdapter
	}
	
	override fun onAttach(context: Context) {
		initViewModel(R.layout.edit_phone_fragment, BR.dispatchers) { PhoneEditViewModel(CountryPhoneCodeAdapter(context)) }
		super.onAttach(context)
	}
	
	companion object Factory {
		fun create(): EditPhoneFragment {
			return EditPhoneFragment().apply { arguments = Bundle() }
		}
	}
}
