/*
 * Implements AnalyticsLogger by passing each call to the FirebaseAnalytics instance obtained from
 * the given Context. Event parameters are copied from a Map into a Bundle before logging, and a
 * null map stays null.
 */
package com.gardabex.selfservice.core.firebase

import android.content.Context
import android.os.Bundle
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(context: Context) : AnalyticsLogger {

    /**
     * Fetched once when the tracker is built; FirebaseAnalytics.getInstance hands back one shared
     * instance for the process.
     */
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(eventName: String, params: Map<String, Any>?) {
        analytics.logEvent(eventName, params.toBundle())
    }

    override fun setUserProperty(property: String, value: String?) {
        analytics.setUserProperty(property, value)
    }

    override fun setCurrentScreen(screenName: String?) {
        analytics.setUserId(screenName)
    }

    /**
     * Returns null for a null map, so logEvent then sends no parameters; otherwise each entry is
     * copied under its own key.
     */
    private fun Map<String, Any>?.toBundle(): Bundle? {
        return this?.let {
            Bundle().apply {
                forEach {
                    val value = it.value
                    // Only String, Boolean, Long, Double and Float are accepted, and a boxed Int
                    // is not a Long, so mapOf("count" to 3) throws RuntimeException and nothing is
                    // logged, while mapOf("count" to 3L) is stored with putLong.
                    when (value) {
                        is String -> putString(it.key, value)
                        is Boolean -> putBoolean(it.key, value)
                        is Long -> putLong(it.key, value)
                        is Double -> putDouble(it.key, value)
                        is Float -> putFloat(it.key, value)
                        else -> throw RuntimeException("Unsupported value type found in parameters")
                    }
                }
            }
        }
    }
}
