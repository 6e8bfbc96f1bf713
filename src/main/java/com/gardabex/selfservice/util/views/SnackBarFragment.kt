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

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.SnackBarMessages
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ProductCardBinding

import ef.a
import ef.d_2
import ef.required

import java.util.concurrent.TimeUnit

class SnackBarFragment : Fragment(), d_2<AppModule> {
    private val logger by required { logger("SnackBarViewModel") }
    private val notificationManager by required { router }
    private lateinit var binding: ProductCardBinding
    /**
     * Holds only the auto-hide timer, so disposing it cancels a pending hide without touching the
     * message stream.
     */
    private var disposables = ob.a_2()
    private lateinit var messageStreamDisposal: ob.b_2
    private var state: State = State.GONE
    private var statusBarColor = 0

    /**
     * Registers AppModule before any required delegate is first read; throws if no AppModule is
     * registered.
     */
    init {
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        a(module)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.snack_bar_fragment, container, false)
        binding.titleView.setOnClickListener { this.onCloseClicked(it) }
        return binding.root
    }

    // Stops the pending auto-hide timer before the base class runs
    override fun i1() {
        disposables.d()
        super.i1()
    }

    // Stops listening for snack bar messages
    override fun t1() {
        super.t1()
        // messageStreamDisposal is only set in y1, so calling t1 before y1 throws
        // UninitializedPropertyAccessException.
        messageStreamDisposal.d()
    }

    // Starts listening for snack bar messages on the main thread
    override fun y1() {
        super.y1()
        messageStreamDisposal = notificationManager.messages
            .W(nb.a_2.a())
            .c0 { onMessageReceived(it) }
    }

    private fun onMessageReceived(message: SnackBarMessage) {
        // A message equal to the default one is a request to clear and hide, not content to show.
        if (message == SnackBarMessages.defaultMessage) {
            logger.n { "Received a clear snack bar message" }
            clearAndHide()
        } else {
            binding.subtitleView.text = message.message
            if (message.iconResId != null) {
                binding.iconView.setImageDrawable(activity?.getDrawable(message.iconResId))
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.INVISIBLE
            }
            showSnackBar()

            // Messages with a close button stay until it is tapped; others hide after 5 seconds or
            // on a tap.
            if (message.showCloseButton) {
                binding.titleView.visibility = View.VISIBLE
            } else {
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
        // Without an attached activity nothing is hidden and state is left unchanged.
        val activity: Activity = this.activity ?: return
        val colorAnimator = createStatusBarColorAnimator(activity, statusBarColor)
        val collapse = loadAnimation(R.anim.slide_up)

        collapse.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The click area is hidden only after the slide finishes, then the status bar
                // fades back to the saved color.
                binding.snackBarClickArea.visibility = View.GONE
                colorAnimator.start()
                state = State.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
                state = State.COLLAPSING
            }
        })

        // Disabled before collapsing so a tap during the animation cannot emit another clear.
        disableClickToDismiss()
        binding.primaryLayout.clearFocus()
        binding.primaryLayout.startAnimation(collapse)
    }

    private fun scheduleAutoHide() {
        if (disposables.g()) {
            // A disposed container is replaced so the new timer is tracked by a live one.
            disposables = ob.a_2() // Recreate disposables
        }
        // Fires once after 5 seconds, delivered on the same scheduler as the message stream.
        disposables.a(lb.b_2.H(5, TimeUnit.SECONDS).y(nb.a_2.a())
            .D { onAutoHideTimeout() }
        )
    }

    private fun showSnackBar() {
        val activity = activity ?: return
        // Saved so hideSnackBar can animate the status bar back to it.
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
        disposables.d()
        hideSnackBar()
    }

    private fun onAutoHideTimeout() {
        if (!disposables.g()) { // Skip if the timers were disposed in the meantime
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
        // Taps only clear while fully shown; taps during expanding or collapsing are ignored.
        when (state) {
            State.SHOWING -> {
                notificationManager.emitClear()
            }
            else -> {}
        }

    }

    private fun loadAnimation(resId: Int) =
        AnimationUtils.loadAnimation(activity, resId).apply { interpolator =
            f3.b_2()
        }

    private fun createStatusBarColorAnimator(activity: Activity, @ColorInt newColor: Int): ValueAnimator {
        // ofArgb blends each color channel separately, from the current color to newColor over 200
        // ms.
        val colorAnimator = ValueAnimator.ofArgb(activity.window.statusBarColor, newColor).apply { duration = 200 }
        colorAnimator.addUpdateListener { applyAnimatedStatusBarColor(activity, it) }
        return colorAnimator
    }

    private fun applyAnimatedStatusBarColor(activity: Activity, animation: ValueAnimator) {
        // Always an Int because the animator was built with ofArgb.
        activity.window.statusBarColor = animation.animatedValue as Int
    }

    enum class State {
        GONE, EXPANDING, SHOWING, COLLAPSING
    }
}
