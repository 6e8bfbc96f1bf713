/*
 * Overlay that swallows every touch while it is shown and, if it stays visible until
 * mainThreadTimer(3000) completes, swaps its loading message for a longer-wait text. Becoming
 * visible resets the message and restarts the timer; hiding or detaching cancels it.
 */
package com.gardabex.selfservice.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.TransparentLoadingBinding
import com.gardabex.selfservice.util.mainThreadTimer

import io.reactivex.disposables.Disposable

class TransparentLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null) :
  FrameLayout(context, attrs) {
  private var hideDisposable: Disposable? = null
  private var binding: TransparentLoadingBinding? = null
  private var defaultMessage: CharSequence? = null

  init {
    setUpView()
  }

  private fun setUpView() {
    binding = TransparentLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    defaultMessage = binding?.message?.text
    elevation = 20f
    // Returning true consumes every touch, so views beneath cannot be tapped through the overlay.
    setOnTouchListener { _, _ -> true }
  }

  private fun showAdditionalWaitMessage() { binding?.message?.text = context.getString(R.string.loading_additional_wait) }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    hideDisposable?.dispose()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    // Called for changes to this view or to an ancestor; visibility is that of changedView, which
    // the code does not check.
    super.onVisibilityChanged(changedView, visibility)
    if (visibility == View.VISIBLE) {
      hideDisposable?.dispose()
      binding?.message?.text = defaultMessage
      hideDisposable = mainThreadTimer(3000).doOnComplete { showAdditionalWaitMessage() }.subscribe()
    } else {
      hideDisposable?.dispose()
    }
  }
}
