/*
 * Checks how API errors reach the main screen's snackbar. After a full sync the test opens
 * MainActivity directly, makes the next units request fail on the fake backend, syncs the units
 * through CombinedModule's gardaBexManager and passes any error to its router, as screens do.
 */
package com.gardabex.selfservice.util.views

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

/** In-app messages and API errors shown by the snackbar of the main screen. */
class SnackBarFragmentTest : AppTest() {
    /**
     * Read from ModuleRegistry on each use, so it is the module of the latest restartProcess.
     */
    private val combined get() = ModuleRegistry.modules[CombinedModule::class] as CombinedModule

    private fun message() = current.findViewById<TextView>(R.id.snack_bar_message)!!.text.toString()

    /** Syncs the units through the real repository and reports a failure as the screens do. */
    private fun syncUnitsReportingErrors() {
        combined.gardaBexManager.syncBroBizzes().subscribe({}, { combined.router.showError(it) })
    }

    @Test
    fun apiErrorsShowTheServersMessage() {
        val token = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1") { gardaBex("3086010000000001") }) }
        app.also { authManager.saveToken(token) }
        restartProcess()
        combined.dataManager.syncAll().subscribe()
        assertTrue(runUntil { combined.dataManager.hasSynced() })
        launch(Intent(app, MainActivity::class.java))

        // A 200 reply that carries error code 80000 still fails the sync, and its message shows
        // unchanged.
        backend.failNext("brobizzes", status = 200, code = "80000", message = "Units are resting")
        syncUnitsReportingErrors()
        assertTrue(message(), runUntil { message() == "Units are resting" })
        // without a close button it hides itself after 5 seconds
        val snackBar = current.findViewById<ViewGroup>(R.id.snack_bar_fragment)!!.getChildAt(0)
        assertTrue(snackBar.isShown)
        // Ten seconds leaves room for the five-second self-hide.
        assertTrue(runUntil(Duration.ofSeconds(10)) { !snackBar.isShown })

        backend.failNext("brobizzes", status = 503, message = "Down for maintenance")
        syncUnitsReportingErrors()
        // A 503 instead shows the generic message with the server's text put into it.
        val expected = app.getString(R.string.generic_error_message_with_error_code, "Down for maintenance")
        assertTrue(message(), runUntil { message() == expected })
    }
}
