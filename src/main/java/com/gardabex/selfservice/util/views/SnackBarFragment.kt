/*
 * Fragment that shows messages from the injected router as a banner sliding in from the top,
 * tinting the status bar grey while the banner is visible. It listens to the router's message
 * stream on the main thread, and only between onResume and onPause. A message equal to
 * defaultMessage hides the banner; any other message fills in the text and icon and expands it.
 * Messages without a close button get a five-second auto-hide timer and tap-to-dismiss. The state
 * field tracks the animation phase, so taps only count once the banner is fully shown.
 */
package com.gardabex.selfservice.util.views

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.defaultMessage
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ProductCardBinding

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

import java.util.concurrent.TimeUnit

class SnackBarFragment : Fragment(), Injects<AppModule> {
    private val logger by required { getLoggerForTag("SnackBarViewModel") }
    private val notificationManager by required { router }
    private lateinit var binding: ProductCardBinding
    /**
     * Holds pending auto-hide timers; it is disposed when a clear message arrives or on destroy,
     * and recreated by scheduleAutoHide.
     */
    private var disposables = CompositeDisposable()
    private lateinit var messageStreamDisposal: Disposable
    private var state: State = State.GONE
    /**
     * Status bar colour captured at each show and restored when the banner collapses.
     */
    private var statusBarColor = 0

    /**
     * Resolves AppModule from ModuleRegistry at construction and throws ModuleNotFoundException if
     * none is registered; inject then backs the required delegates for the logger and the router
     * from that module.
     */
    init {
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.snack_bar_fragment, container, false)
        // titleView acts as the close control; it is made visible only for messages that ask for a
        // close button.
        binding.titleView.setOnClickListener { this.onCloseClicked(it) }
        return binding.root
    }

    // Stops the pending auto-hide timer before the base class runs
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    // Stops listening for snack bar messages
    override fun onPause() {
        super.onPause()
        // messageStreamDisposal is only set in onResume, so calling onPause before onResume throws
        // UninitializedPropertyAccessException.
        messageStreamDisposal.dispose()
    }

    // Starts listening for snack bar messages on the main thread
    override fun onResume() {
        super.onResume()
        messageStreamDisposal = notificationManager.messages
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onMessageReceived(it) }
    }

    private fun onMessageReceived(message: SnackBarMessage) {
        if (message == defaultMessage) {
            logger.debug { "Received a clear snack bar message" }
            clearAndHide()
        } else {
            binding.subtitleView.text = message.message
            if (message.iconResId != null) {
                binding.iconView.setImageDrawable(activity?.getDrawable(message.iconResId))
                binding.iconView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                binding.iconView.visibility = View.INVISIBLE
            }
            showSnackBar()

            if (message.showCloseButton) {
                binding.titleView.visibility = View.VISIBLE
            } else {
                // Banners without a close button dismiss themselves after five seconds or when
                // tapped.
                scheduleAutoHide()
                enableClickToDismiss()
                binding.titleView.visibility = View.GONE
            }
        }
    }

    private fun onCloseClicked(view: View) {
        hideSnackBar()
    }

    private fun hideSnackBar() {
        val activity: Activity = this.activity ?: return
        // Built before the collapse, so its start value is the window's current colour; it only
        // starts once the slide-up finishes, fading back to the saved colour.
        val colorAnimator = createStatusBarColorAnimator(activity, statusBarColor)
        val collapse = loadAnimation(R.anim.slide_up)

        collapse.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.snackBarClickArea.visibility = View.GONE
                colorAnimator.start()
                state = State.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
                state = State.COLLAPSING
            }
        })

        // Click-to-dismiss is turned off before animating, so taps during the collapse do nothing.
        disableClickToDismiss()
        binding.primaryLayout.clearFocus()
        binding.primaryLayout.startAnimation(collapse)
    }

    private fun scheduleAutoHide() {
        if (disposables.isDisposed) {
            // A disposed CompositeDisposable disposes anything added to it at once, so without a
            // fresh container the timer would never fire.
            disposables = CompositeDisposable() // Recreate disposables
        }
        disposables.add(Completable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { onAutoHideTimeout() }
        )
    }

    private fun showSnackBar() {
        val activity = activity ?: return
        // The saved colour is read before the grey animator is created, because the animator
        // starts from the window's current colour.
        statusBarColor = activity.window.statusBarColor
        createStatusBarColorAnimator(activity, ContextCompat.getColor(activity, R.color.grey)).start()

        binding.snackBarClickArea.visibility = View.VISIBLE
        val expandAnimation = loadAnimation(R.anim.slide_down)
        expandAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                state = State.SHOWING
            }

            override fun onAnimationStart(animation: Animation?) {
                state = State.EXPANDING
            }
        })
        binding.primaryLayout.startAnimation(expandAnimation)
    }

    private fun clearAndHide() {
        // Disposing first cancels any pending timer and marks the container as disposed, which
        // onAutoHideTimeout checks.
        disposables.dispose()
        hideSnackBar()
    }

    private fun onAutoHideTimeout() {
        if (!disposables.isDisposed) { // Skip if the timers were disposed in the meantime
            hideSnackBar()
        }
    }

    private fun enableClickToDismiss() = binding.snackBarClickArea.run {
        setOnClickListener { onSnackBarClicked(it) }
        isClickable = true
        isFocusable = true
    }

    private fun disableClickToDismiss() = binding.snackBarClickArea.run {
        setOnClickListener(null)
        isClickable = false
        isFocusable = false
    }

    private fun onSnackBarClicked(view: View) {
        // Taps while expanding or collapsing are ignored; in SHOWING the router is asked to clear,
        // rather than the banner being hidden directly.
        when (state) {
            State.SHOWING -> {
                notificationManager.emitClear()
            }
            else -> {}
        }

    }

    private fun loadAnimation(resId: Int) =
        AnimationUtils.loadAnimation(activity, resId).apply { interpolator =
            FastOutSlowInInterpolator()
        }

    private fun createStatusBarColorAnimator(activity: Activity, @ColorInt newColor: Int): ValueAnimator {
        // ofArgb interpolates each colour channel over 200 ms, starting from the colour the window
        // has when the animator is created, not when it starts.
        val colorAnimator = ValueAnimator.ofArgb(activity.window.statusBarColor, newColor).apply { duration = 200 }
        colorAnimator.addUpdateListener { applyAnimatedStatusBarColor(activity, it) }
        return colorAnimator
    }

    private fun applyAnimatedStatusBarColor(activity: Activity, animation: ValueAnimator) {
        activity.window.statusBarColor = animation.animatedValue as Int
    }

    /**
     * Moves from GONE to EXPANDING to SHOWING on show, then through COLLAPSING back to GONE on
     * hide; each value is set from the animation listeners.
     */
    enum class State {
        GONE, EXPANDING, SHOWING, COLLAPSING
    }
}
