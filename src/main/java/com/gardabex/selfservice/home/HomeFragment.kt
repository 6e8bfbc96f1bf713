/*
 * Hosts the home screen: a MotionLayout above two-column grids of offers and units, whose
 * to_collapsed transition is enabled only when the scroll view's content plus padding is taller
 * than the scroll view. The content height is kept in layoutHeight and remeasured from three
 * places: the units grid's layout callback, a one-shot layout-change listener used before the
 * MotionLayout is laid out, and a delayed global-layout listener. The HomeView callbacks turn
 * view-model requests into activity launches, and the init block must inject before any manager is
 * read.
 */
package com.gardabex.selfservice.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.base.ViewModelBindingFragment
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.HomeBindingBase
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.devices.gardabex.launchWithNumber
import com.gardabex.selfservice.devices.payplate.PayPlateDetailActivity
import com.gardabex.selfservice.devices.payplate.PayPlateInitiateOrderActivity
import com.gardabex.selfservice.offer.OfferDetailsActivity
import com.gardabex.selfservice.util.extensions.applyTabbarBars
import com.gardabex.selfservice.util.extensions.isIntentHandled
import com.gardabex.selfservice.util.extensions.toPdfIntent
import com.gardabex.selfservice.ws.model.Offer
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class HomeFragment : ViewModelBindingFragment<HomeViewModel, HomeBindingBase>(), HomeViewModel.HomeView, Injects<CombinedModule> {
    override val viewModel by viewModels<HomeViewModel>()
    private val gardaBexManager by required { gardaBexManager }
    private val payPlateManager by required { payPlateManager }
    private val analytics by required { analyticsLogger }

    init {
        // Look up the registered module and inject it into this fragment
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // A missing registration, or one of another type, throws from the constructor, so the
        // fragment cannot be created at all.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        // This runs at construction so the required delegates above have a module to resolve from
        // before any lifecycle callback uses them.
        inject(module)
    }

    /**
     * Kept so onDestroyView can detach it if it never fired.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Last measured height of the scroll view's first child, shared by updateCollapsed, its
     * deferred listener and the global-layout listener.
     */
    private var layoutHeight = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once set, the units grid's layout passes stop calling updateCollapsed; it becomes true
        // when the scroll view's height differs from its content height.
        var layoutChanged = false
        // Measures right away only if the MotionLayout is laid out with no pending layout request;
        // otherwise it defers the same work to the next layout change.
        val updateCollapsed = {
            if (ViewCompat.isLaidOut(binding.motionLayout) && !binding.motionLayout.isLayoutRequested) {
                // MotionLayout has been measured
                val contentContainer = binding.scrollView
                layoutHeight = contentContainer[0].height // height of the content of nested scroll view
                if (contentContainer.height != layoutHeight) {
                    layoutChanged = true
                }
                // Example: scroll view 600, content 550, padding 16 and 16 gives 600 < 582, false,
                // so the transition is disabled; content 700 gives 600 < 732, true.
                val mustShowExpandButton =
                    contentContainer.height < layoutHeight +
                        contentContainer.paddingTop +
                        contentContainer.paddingBottom
                binding.motionLayout.getTransition(R.id.to_collapsed).setEnabled(mustShowExpandButton)
            } else { // MotionLayout hasn't been measured yet
                // The listener removes itself on its first call, so each deferral measures exactly
                // once.
                binding.motionLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int) {
                        // Remove the listener to not handle this anymore
                        view.removeOnLayoutChangeListener(this)
                        val contentContainer = binding.scrollView
                        layoutHeight = contentContainer[0].height // height of the content of nested scroll view
                        if (contentContainer.height != layoutHeight) {
                            layoutChanged = true
                        }
                        val mustShowExpandButton =
                            contentContainer.height < layoutHeight +
                                contentContainer.paddingTop +
                                contentContainer.paddingBottom
                        (view as MotionLayout).getTransition(R.id.to_collapsed).setEnabled(mustShowExpandButton)
                    }
                })
            }
        }

        binding.offersList.layoutManager = GridLayoutManager(requireContext(), 2)
        // Every completed layout pass of the units grid re-checks the collapse state until
        // layoutChanged is set.
        binding.unitsList.layoutManager = ReactiveGridLayoutManager(requireContext(), 2) {
            if (!layoutChanged) {
                updateCollapsed()
            }
        }

        // Only without a latest payment does the view model schedule this listener, which catches
        // the content growing after later layout passes.
        if (viewModel.latestPayment == null) {
            viewModel.scheduleAction(125) {
                binding.motionLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // If reading binding.scrollView fails, the failure is swallowed and
                            // this layout pass is ignored.
                            runCatching { binding.scrollView }.onSuccess {
                                // Only growth past the recorded height counts; the listener then
                                // removes itself, so it acts once.
                                if (it[0].height > layoutHeight) { // New height is set, we stop listening
                                    binding.motionLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    layoutHeight = it[0].height // height of the content of nested scroll view
                                    val mustShowExpandButton =
                                        it.height < layoutHeight +
                                            it.paddingTop +
                                            it.paddingBottom
                                    binding.motionLayout.getTransition(R.id.to_collapsed).setEnabled(mustShowExpandButton)
                                }
                            }
                        }
                    }.also { globalLayoutListener = it }
                )
            }
        }
    }

    /**
     * Does nothing while the fragment is detached and activity is null.
     */
    override fun showOrdersExpanded() {
        activity?.let {
            startActivity(GardaBexInitiateOrderActivity.createIntent(it))
        }
    }

    /**
     * Opens details only for a known pay plate that is not pending; the request code lets
     * onActivityResult recognise the answer.
     */
    override fun openUnit(internalId: String) {
        val payPlate = payPlateManager.findPayPlate(internalId)
        if (payPlate != null && !payPlate.pending) {
            val intent = Intent(activity, PayPlateDetailActivity::class.java).apply {
                putExtra("bundle_payplate_id", internalId)
            }
            startActivityForResult(intent, PAYPLATE_DETAILS_RC)
        }
    }

    /**
     * Any other request or result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PAYPLATE_DETAILS_RC && resultCode == PAYPLATE_DELETED_RESULT) {
            viewModel.showPayPlateDeleted()
        }
    }

    /**
     * The event is logged before the PDF intent is handed to isIntentHandled.
     */
    override fun openPdf(linkToPdf: String) {
        analytics.logEvent("view_payment_details_pdf")
        isIntentHandled(linkToPdf.toPdfIntent())
    }

    override fun openOffer(offer: Offer) {
        OfferDetailsActivity.startWithOffer(requireActivity(), offer)
    }

    /**
     * Removes the global-layout listener if it is still registered, so it doesn't outlive the
     * view.
     */
    override fun onDestroyView() {
        globalLayoutListener?.let {
            binding.motionLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
            globalLayoutListener = null
        }
        super.onDestroyView()
    }

    /**
     * Launches only while attached, and only for a known, non-pending entry.
     */
    override fun openOrder(gardabexNumber: String) {
        activity?.let {
            val bizz = gardaBexManager.findBizzByNumber(gardabexNumber)
            if (bizz != null && !bizz.pending) {
                launchWithNumber(it, gardabexNumber)
            }
        }
    }

    override fun hideOrdersExpanded() {
        activity?.let {
            startActivity(PayPlateInitiateOrderActivity.createIntent(it))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tab bar styling is restored whenever this screen returns.
        requireActivity().applyTabbarBars()
    }

    override fun getLayoutId(): Int = R.layout.home_fragment

    /**
     * PAYPLATE_DELETED_RESULT is compared with the result code coming back from the pay plate
     * detail screen.
     */
    private companion object {
        const val PAYPLATE_DETAILS_RC = 3354
        const val PAYPLATE_DELETED_RESULT = 9286
    }
}
