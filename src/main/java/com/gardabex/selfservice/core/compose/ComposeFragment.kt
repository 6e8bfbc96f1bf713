package com.gardabex.selfservice.core.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.gardabex.selfservice.core.compose.theme.AppTheme
import com.google.accompanist.insets.ProvideWindowInsets
import fragment.BaseFragment
import app.mvvm.ActivatableOwner
import app.mvvm.BaseViewModel
import app.mvvm.CommandHandler
import app.mvvm.NavigationHandler

/**
 * Base fragment for use with the Compose-based screens.
 * Hosts the screen content in a themed compose container.
 */
abstract class ComposeFragment<VM : BaseViewModel> : BaseFragment<VM>() {
  /**
   * Invoked inside AppTheme and ProvideWindowInsets, so it can read both the theme and the window
   * insets.
   */
  abstract val content: @Composable () -> Unit

  /**
   * The view model navigates with this fragment's nav controller and sends its commands to this
   * fragment (which implements the view model's command interface).
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (viewModel as? NavigationHandler)?.setNavControllerProvider { findNavController() }
    @Suppress("UNCHECKED_CAST")
    (viewModel as? CommandHandler<Any>)?.handle(getSelf())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    ComposeView(requireContext()).apply {
      // Disposes the composition with the fragment's view, not the fragment, so a fragment kept on
      // the back stack releases it.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        AppTheme {
          ProvideWindowInsets {
            content()
          }
        }
      }
    }

  override fun onStart() {
    super.onStart()
    (viewModel as? ActivatableOwner)?.activate()
  }

  override fun onStop() {
    (viewModel as? ActivatableOwner)?.inactivate()
    super.onStop()
  }

  override fun getSelf(): ComposeFragment<VM> = this
}
