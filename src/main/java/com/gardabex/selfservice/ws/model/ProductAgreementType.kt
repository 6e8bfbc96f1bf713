/*
 * Marks a product agreement as required or optional.
 */
package com.gardabex.selfservice.ws.model

enum class ProductAgreementType {
    Required,
    Optional;

    companion object {
        /**
         * Case-sensitive match; unknown strings yield null.
         */
        fun parse(value: String) = when (value) {
            "required" -> Required
            "optional" -> Optional
            else -> null
        }
    }
}
