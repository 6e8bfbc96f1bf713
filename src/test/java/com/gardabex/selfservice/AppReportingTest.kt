/*
 * Checks what App.onCreate installs: a Firebase tracker as the AppModule's analytics logger, and
 * an RxJava error handler that takes undeliverable errors without throwing and rethrows any other.
 */
package com.gardabex.selfservice

import com.gardabex.selfservice.core.firebase.FirebaseAnalyticsTracker
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Analytics and crash reporting as App.onCreate sets them up. */
class AppReportingTest : AppTest() {
    @Test
    fun undeliverableRxErrorsAreReportedAndOthersRethrown() {
        // Reading app creates the application and runs App.onCreate before the module and handler
        // are inspected.
        app
        assertTrue(appModule.analyticsLogger is FirebaseAnalyticsTracker)
        val handler = RxJavaPlugins.getErrorHandler()!!
        handler.accept(UndeliverableException(IllegalStateException("late")))
        assertThrows(IllegalStateException::class.java) { handler.accept(IllegalStateException("bug")) }
    }
}
