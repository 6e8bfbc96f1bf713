/*
 * Two-value enum that separates sign-up links from change links.
 */
package com.gardabex.selfservice.verification.model

enum class DeepLinkType {
    SIGN_UP,
    CHANGE
}
