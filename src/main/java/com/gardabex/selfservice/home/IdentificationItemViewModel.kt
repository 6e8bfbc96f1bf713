package com.gardabex.selfservice.home

import adapter.ItemViewModel
import android.text.style.ForegroundColorSpan
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.data.DisplayArea
import com.gardabex.selfservice.util.ColorResolver
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.buildSubscriptionStatusText
import com.gardabex.selfservice.util.extensions.identificationDisplayName
import com.gardabex.selfservice.util.extensions.identificationStateText
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate
import mu.KLogger

data class IdentificationItemViewModel(
    private val localeManager: LocaleManager,
    private val stringRes: ResourceStrings,
    private val colorRes: ColorResolver,
    private val item: Identification,
    private val listener: IdentificationListener?,
    private val screenWidth: Int,
    private val logger: KLogger
) : ItemViewModel {

    interface IdentificationListener {
        fun onBizzClick(idNumber: String)
        fun onPayPlateClick(idNumber: String)
    }

    private val idNumber: String = item.idNumber

    val title: String? = item.identificationDisplayName(stringRes)

    /**
     * The commuter text with its warning-red span applies only to a GardaBex with a commuter
     * agreement. Everything else gets the state text in the locale current at construction.
     */
    val description: CharSequence = when {
        item is GardaBex && item.hasCommuterAgreement -> item.buildSubscriptionStatusText(
            statusArea = DisplayArea.TILE,
            stringRes = stringRes,
            span = ForegroundColorSpan(colorRes.getColor(R.color.warning_red))
        )
        else -> item.identificationStateText(
            stringRes = stringRes,
            locale = localeManager.locale
        )
    }
    val titleTextColor: Int = item.titleTextColor
    val stateTextColor: Int = item.stateTextColor
    val iconRes: Int = item.iconRes
    /**
     * Any identification that is not a GardaBex gets the plate icon.
     */
    val boxedIconRes: Int =
        if (item is GardaBex) R.drawable.ic_bizz_boxed else R.drawable.ic_plate_boxed
    /**
     * Reads pending, which is set during construction, so access after construction sees the
     * initialised value.
     */
    val isPending: Boolean
        get() = pending

    // Tiles are 41% as tall as the screen is wide
    val imageHeight: Int
        get() = (0.41 * screenWidth).toInt()

    /**
     * Identification types other than GardaBex and PayPlate, or a null listener, make a click do
     * nothing.
     */
    fun onItemClick() {
        when(item) {
            is GardaBex -> listener?.onBizzClick(idNumber)
            is PayPlate -> listener?.onPayPlateClick(idNumber)
        }
    }

    private val pending: Boolean = item.pending
}
