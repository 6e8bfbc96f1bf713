package com.gardabex.selfservice.core.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.gardabex.selfservice.core.compose.theme.AppTheme
import com.google.accompanist.insets.ProvideWindowInsets
import fragment.BaseFragment
import app.mvvm.BaseViewModel

/**
 * Base fragment for use with the Compose-based screens.
 * Hosts the screen content in a themed compose container.
 */
internal abstract class ComposeFragment<VM : BaseViewModel> : BaseFragment<VM>() {
  /**
   * Invoked inside AppTheme and ProvideWindowInsets, so it can read both the theme and the window
   * insets.
   */
  abstract val content: @Composable () -> Unit

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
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

  override fun getSelf(): ComposeFragment<VM> = this
}
