/*
 * Analytics contract; params defaults to null, so logEvent can be called with only a name.
 */
package com.gardabex.selfservice.core.injection

interface AnalyticsLogger {

    fun logEvent(eventName: String, params: Map<String, Any>? = null)
    fun setUserProperty(property: String, value: String?)
    fun setCurrentScreen(screenName: String?)
}
