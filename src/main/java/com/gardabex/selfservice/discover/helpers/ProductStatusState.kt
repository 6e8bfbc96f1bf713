/*
 * Builds the display state for a product's status box: a border style, a message taken from the
 * product's own texts, optional unit rows and optional string resource ids for an action link and
 * a button. The three companion factories each map a different state type. fromUnitsEnum gives
 * only text and style. fromAgreementState and fromUnitsState can also add unit rows through
 * ProductStatusUnitItem.fromIdentification and pick button labels from the product's
 * allowsGardaBex and allowsPayByPlate flags. A null product text always becomes an empty string.
 */
package com.gardabex.selfservice.discover.helpers

import androidx.annotation.StringRes
import com.gardabex.selfservice.R
import com.gardabex.selfservice.model.AgreementState
import com.gardabex.selfservice.model.CombinedState
import com.gardabex.selfservice.model.ProductState
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.ws.model.Product

/**
 * isEmpty is kept apart from text, because a blank text can still come with a real style. The two
 * resource ids stay null when the box shows no action link or no button.
 */
data class ProductStatusState(
    val borderData : StatusStyle,
    val text : String,
    val units : List<ProductStatusUnitItem> = emptyList(),
    @StringRes val actionTextResId : Int? = null,
    @StringRes val buttonTextResId : Int? = null,
    val isEmpty : Boolean = false
) {
    companion object {
        /**
         * Info style, blank text and isEmpty set. fromAgreementState returns this for
         * AgreementState.Empty, and fromUnitsState returns it for ProductState.ActiveHiddenState.
         */
        fun empty() = ProductStatusState(
            borderData = StatusStyle.Info,
            text = "",
            isEmpty = true
        )

        /**
         * Never fills units, actionTextResId or buttonTextResId. AgreementUnitsInactive gets the
         * plain Warning style here, while AgreementState.UnitsInactive in fromAgreementState gets
         * DealWarning.
         */
        fun fromUnitsEnum(state : CombinedState, product : Product) : ProductStatusState = when (state) {
            CombinedState.UnitsEmpty -> ProductStatusState(
                text = product.noUnitsText.orEmpty(),
                borderData = StatusStyle.Warning
            )
            CombinedState.UnitsInactive -> ProductStatusState(
                text = product.onlyInactiveUnitsText.orEmpty(),
                borderData = StatusStyle.Warning
            )
            CombinedState.UnitsPending -> ProductStatusState(
                text = product.onlyPendingUnitsText.orEmpty(),
                borderData = StatusStyle.Pending
            )
            CombinedState.UnitsOK -> ProductStatusState(
                text = product.unitsOkText.orEmpty(),
                borderData = StatusStyle.OK
            )
            CombinedState.AgreementOK -> ProductStatusState(
                text = product.agreementOkText.orEmpty(),
                borderData = StatusStyle.DealOK
            )
            CombinedState.AgreementUnknown -> ProductStatusState(
                text = product.agreementUnknownText.orEmpty(),
                borderData = StatusStyle.Info
            )
            CombinedState.AgreementRequired -> ProductStatusState(
                text = product.agreementMissingText.orEmpty(),
                borderData = StatusStyle.DealWarning
            )
            CombinedState.AgreementUnitsInactive -> ProductStatusState(
                text = product.onlyInactiveAgreementUnitsText.orEmpty(),
                borderData = StatusStyle.Warning
            )
        }

        /**
         * Only the OK case lists units, and it offers the add-more action link in place of a
         * button. Optional and Required share the same text and button and differ only in style:
         * DealAvailable against DealWarning.
         */
        fun fromAgreementState(state : AgreementState, product : Product, stringRes: ResourceStrings) : ProductStatusState = when (state) {
            is AgreementState.OK -> {
                ProductStatusState(
                    text = product.agreementOkText ?: "",
                    units = state.units.map { ProductStatusUnitItem.fromIdentification(it, stringRes) },
                    actionTextResId = R.string.discover_state_button_add_more,
                    borderData = StatusStyle.DealOK
                )
            }
            AgreementState.Optional -> ProductStatusState(
                text = product.agreementMissingText ?: "",
                buttonTextResId = R.string.discover_state_button_agreement,
                borderData = StatusStyle.DealAvailable
            )
            AgreementState.Required -> ProductStatusState(
                text = product.agreementMissingText ?: "",
                buttonTextResId = R.string.discover_state_button_agreement,
                borderData = StatusStyle.DealWarning
            )
            AgreementState.UnitsInactive -> ProductStatusState(
                text = product.onlyInactiveAgreementUnitsText ?: "",
                buttonTextResId = when {
                    product.allowsGardaBex -> R.string.discover_state_button_fix_gardabex
                    product.allowsPayByPlate -> R.string.discover_state_button_fix_payplate
                    else -> null
                },
                borderData = StatusStyle.DealWarning
            )
            AgreementState.Unknown -> ProductStatusState(
                text = product.agreementUnknownText ?: "",
                buttonTextResId = R.string.discover_state_button_agreement,
                borderData = StatusStyle.Info
            )
            AgreementState.Empty -> empty()
        }

        fun fromUnitsState(state : ProductState, product : Product, stringRes: ResourceStrings) : ProductStatusState = when (state) {
            ProductState.NoneState -> {
                // A product allowing both GardaBex and PayByPlate gets the generic order label.
                // One allowed type gets that type's own order label, and neither gives null.
                val buttonText = when {
                    product.allowsGardaBex && product.allowsPayByPlate -> R.string.discover_state_button_order
                    product.allowsGardaBex -> R.string.discover_state_button_order_gardabex
                    product.allowsPayByPlate -> R.string.discover_state_button_order_payplate
                    else -> null
                }
                ProductStatusState(
                    text = product.noUnitsText ?: "",
                    buttonTextResId = buttonText,
                    borderData = StatusStyle.Warning
                )
            }
            is ProductState.Active -> {
                // isEmpty follows the unit list. An Active state with zero units is flagged empty,
                // yet it still carries unitsOkText and the OK style.
                ProductStatusState(
                    text = product.unitsOkText ?: "",
                    units = state.units.map { ProductStatusUnitItem.fromIdentification(it, stringRes) },
                    isEmpty = state.units.isEmpty(),
                    borderData = StatusStyle.OK
                )
            }
            // Pending units get a message and the Pending style but no button and no unit rows.
            ProductState.PendingState -> {
                ProductStatusState(
                    text = product.onlyPendingUnitsText ?: "",
                    borderData = StatusStyle.Pending
                )
            }
            ProductState.ActiveHiddenState -> empty()
            ProductState.InactiveState -> {
                // Same GardaBex-first order as the inactive agreement case.
                val buttonText = when {
                    product.allowsGardaBex -> R.string.discover_state_button_fix_gardabex
                    product.allowsPayByPlate -> R.string.discover_state_button_fix_payplate
                    else -> null
                }
                ProductStatusState(
                    text = product.onlyInactiveUnitsText ?: "",
                    buttonTextResId = buttonText,
                    borderData = StatusStyle.Warning
                )
            }
        }
    }
}
