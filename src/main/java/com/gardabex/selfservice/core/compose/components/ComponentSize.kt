/*
 * Three size levels that SizedSwitch maps to scale factors.
 */
package com.gardabex.selfservice.core.compose.components

enum class ComponentSize {
    BIG, MEDIUM, SMALL
}
