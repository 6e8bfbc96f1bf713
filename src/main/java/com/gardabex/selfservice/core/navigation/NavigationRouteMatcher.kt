/*
 * Returns the first route, in declaration order, whose fragment appears anywhere in the URL, or
 * null.
 */
package com.gardabex.selfservice.core.navigation

object NavigationRouteMatcher {
    fun fromUrl(url: String): NavigationRoute? = NavigationRoute.values().find { url.contains(it.url) }
}
