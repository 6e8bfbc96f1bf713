/*
 * Provides an Identification whose every property has a default, so it can be built with no
 * arguments, and whose state is PLACEHOLDER unless another is passed.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.ws.model.Identification.IdentificationState

/**
 * Nullable string overrides default to empty strings rather than null, and agreements defaults to
 * null. isBizz, the only property not overriding Identification, defaults to true and takes part
 * in data-class equality and copy.
 */
data class PlaceholderIdentification(
    override val carCountryDesc: String = "",
    override val carCountryId: String? = "",
    override val carRegistrationNumber: String? = "",
    override val reference: String? = "",
    override val status: Int = 0,
    override val creditCardBlocked: Boolean = false,
    override val economyBlocked: Boolean = false,
    override val creditCardMaskedNumber: String = "",
    override val creditCardExpiryMonth: Int = 0,
    override val creditCardExpiryYear: Int = 0,
    override val creditCardTypeId: String = "",
    override val creditCardTypeName: String = "",
    override val pending: Boolean = false,
    override val iconRes: Int = 0,
    override val idNumber: String = "",
    override val state: IdentificationState = IdentificationState.PLACEHOLDER,
    override val agreements: RawAgreementsWrapper? = null,
    val isBizz: Boolean = true,
): Identification()
