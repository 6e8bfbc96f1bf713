/*
 * Routes, each identified by a text fragment that NavigationRouteMatcher looks for in a URL.
 */
package com.gardabex.selfservice.core.navigation

enum class NavigationRoute(val url: String) {
    COMMUTER_SIGN_UP("commute-signup")
}
