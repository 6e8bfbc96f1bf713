/*
 * Hosts a data-binding screen: inflates the layout from getLayoutId, puts the view model into its
 * viewModel variable and ties the view model to the fragment lifecycle. onCreate hands the view
 * model a nav controller provider, its observable state and this fragment as command receiver;
 * onStart and onStop then activate and inactivate it.
 */
package com.gardabex.selfservice.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.gardabex.selfservice.BR
import fragment.BaseFragment
import app.mvvm.ActivatableOwner
import app.mvvm.BaseViewModel
import app.mvvm.BindableOwner
import app.mvvm.CommandHandler
import app.mvvm.NavigationHandler
import app.mvvm.createObservableState

/**
 * Base fragment for use with the DataBinding-based screens.
 * Inflates the layout and binds the view model to it.
 */
abstract class ViewModelBindingFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseFragment<VM>() {
  protected abstract fun getLayoutId(): Int

  private var _binding: B? = null

  /**
   * Throws IllegalStateException outside the onCreateView to onDestroyView window.
   */
  protected val binding: B get() = checkNotNull(_binding)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (viewModel as? NavigationHandler)?.setNavControllerProvider { findNavController() }
    // The binding observes the view model from onCreateView on, and the view model commands this
    // fragment.
    (viewModel as? BindableOwner)?.createObservableState()
    @Suppress("UNCHECKED_CAST")
    (viewModel as? CommandHandler<Any>)?.handle(getSelf())
  }

  override fun onStart() {
    super.onStart()
    (viewModel as? ActivatableOwner)?.activate()
  }

  override fun onStop() {
    (viewModel as? ActivatableOwner)?.inactivate()
    super.onStop()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    // setVariable returns false when the layout declares no viewModel variable, and require then
    // throws IllegalArgumentException.
    require(binding.setVariable(BR.viewModel, viewModel)) { "Unable to set ViewModel to the provided variable name: BR.viewModel" }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view can be destroyed and recreated while the fragment lives, so the binding is dropped
    // here.
    _binding = null
  }

  override fun getSelf(): ViewModelBindingFragment<VM, B> = this
}
