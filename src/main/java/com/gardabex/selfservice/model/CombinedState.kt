/*
 * Collapses a product's unit state and its agreement state into one flat value, with unit problems
 * taking priority over agreement problems.
 */
package com.gardabex.selfservice.model

enum class CombinedState {
    UnitsEmpty,
    UnitsInactive,
    UnitsPending,
    UnitsOK,
    AgreementOK,
    AgreementUnknown,
    AgreementRequired,
    AgreementUnitsInactive;

    companion object {

        /**
         * Example: PendingState with an OK agreement gives UnitsPending. Any other unit state with
         * Required gives AgreementRequired.
         */
        fun combine(unitState: ProductState, agreementState: AgreementState): CombinedState {
            // Empty, inactive or pending units decide the result;
            // otherwise the agreement state does.
            return when (unitState) {
                ProductState.NoneState -> UnitsEmpty
                ProductState.InactiveState -> UnitsInactive
                ProductState.PendingState -> UnitsPending
                else -> null
            } ?: when (agreementState) {
                AgreementState.Unknown -> AgreementUnknown
                AgreementState.Required -> AgreementRequired
                AgreementState.UnitsInactive -> AgreementUnitsInactive
                is AgreementState.OK -> AgreementOK
                // Empty and Optional both yield UnitsOK, since neither requires an agreement.
                AgreementState.Empty -> UnitsOK
                AgreementState.Optional -> UnitsOK
            }
        }
    }
}
