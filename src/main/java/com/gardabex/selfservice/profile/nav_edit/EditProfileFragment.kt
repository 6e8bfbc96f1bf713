/*
 * Lists the editable profile entries and moves to the matching edit screen through the nav
 * controller of the activity's nav_host_fragment. Unlike the other edit fragments, it injects no
 * module, so onAttach only builds the EditProfileViewModel. Once the view state is restored, a
 * one-shot pre-draw listener reads the save button label's line count and adjusts the newsletter
 * title's constraints to fit it.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.content.Context
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.Navigation
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.EditProfileFragmentBinding
import viewmodel.ViewModelFragment

class EditProfileFragment : ViewModelFragment<EditProfileViewModel, EditProfileFragmentBinding>(), EditProfileViewModel.EditProfileView {

    /**
     * Runs just before the next draw, once the label has been laid out and its line count is
     * known. With 1 line, the title is pinned to both the top and the bottom of the checkbox. With
     * 2 or more lines, the title's bottom constraint is cleared so only its top stays anchored. A
     * count of 0 leaves the constraints as they are.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val lineCount = binding.saveButtonLabel.layout.lineCount
            val set = ConstraintSet()
            if (lineCount == 1) {
                set.clone(binding.contentLayout)
                set.connect(
                        R.id.newsletter_title, ConstraintSet.TOP,
                        R.id.newsletter_checkbox, ConstraintSet.TOP)
                set.connect(
                        R.id.newsletter_title, ConstraintSet.BOTTOM,
                        R.id.newsletter_checkbox, ConstraintSet.BOTTOM)
                set.applyTo(binding.contentLayout)
            } else if (lineCount > 1) {
                set.clone(binding.contentLayout)
                set.clear(R.id.newsletter_title, ConstraintSet.BOTTOM)
                set.applyTo(binding.contentLayout)
            }

            // Removing itself makes the adjustment run once per registration, and returning true
            // lets this frame draw with the new constraints.
            binding.saveButtonLabel.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    }

    override fun onAttach(context: Context) {
        initViewModel(R.layout.edit_profile_fragment, BR.viewModel) { EditProfileViewModel() }
        super.onAttach(context)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The listener is re-added each time the view state is restored, so a recreated view gets
        // its constraints adjusted again.
        binding.saveButtonLabel.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * The name tile and the contact tile open the same name editor, differing only in the
     * is_edit_contact flag.
     */
    override fun onViewClicked(viewId: Int) {
        when(viewId) {
            R.id.edit_name_tile -> {
                navigateToNameEdit(false)
            }
            R.id.edit_profile_contact -> {
                navigateToNameEdit(true)
            }
            R.id.edit_profile_email -> {
                navigateToEmailEdit()
            }
            R.id.edit_profile_address -> {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.startEditAddressFragment, null)
            }

            R.id.tool_bar_back_button -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun editPhoneNumber(countryCode: String, phoneNumber: String) {
        // The non-null check means requireActivity below cannot throw. The country code and phone
        // number are not passed on, because navigation happens with a null bundle.
        if (activity != null) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.startEditPhoneFragment, null)
        }
    }

    private fun navigateToNameEdit(isEditContact: Boolean) {
        activity?.let { activity ->
            val bundle = Bundle()
            // false for the name tile and true for the contact tile. This is the only argument the
            // name edit destination receives from here.
            bundle.putBoolean("is_edit_contact", isEditContact)

            Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.startEditProfileNameFragment, bundle)
        }
    }

    private fun navigateToEmailEdit() {
        activity?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.startEditEmailFragment, null)
        }
    }

}
