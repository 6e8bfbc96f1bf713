package com.gardabex.selfservice.transactions

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The Payments tab lists the transactions and opens their PDF receipts and monthly specifications. */
class TransactionsTest : AppTest() {
    private val bizz = "3086010000000001"
    private val lastMonth = YearMonth.now().minusMonths(1)
    /** Its last days fall in the first week of 2026, so a week-based year would title them "December 2026". */
    private val december2025 = YearMonth.of(2025, 12)
    private val account get() = backend.state.account("12345678")!!

    private fun title(month: YearMonth) = month.atDay(15).format(DateTimeFormatter.ofPattern("MMMM yyyy"))
    /** The text of the item that downloads [month]'s specification. */
    private fun action(month: YearMonth) = app.getString(R.string.transactions_month_header, title(month))

    /**
     * A user with a stored session and a page and a bit of transactions (100 of last month, the newest
     * on the Great Belt, two of December 2025, and [thisMonth] one more) opens the app and the Payments tab.
     */
    private fun openPayments(thisMonth: Boolean = false) {
        val token = backend.state.run {
            issueToken(account("12345678", "a@example.com", "secret1") {
                gardaBex(bizz) { reference = "Family car" }
                if (thisMonth) transaction(YearMonth.now().atDay(1).atStartOfDay(ZoneId.systemDefault()), 10.0, "road", tollStationName = "Ring road")
                val start = lastMonth.atDay(20).atTime(12, 0).atZone(ZoneId.systemDefault())
                transaction(start, 285.0, "storebaelt", operatorName = "SB A/S", tollStationId = 1, tollStationName = "Toll 1")
                (1..99).forEach { transaction(start.minusHours(it.toLong()), 45.0, "road") }
                val before = december2025.atDay(30).atTime(12, 0).atZone(ZoneId.systemDefault())
                transaction(before, 390.0, "oresundsbron", operatorName = "Øresund")
                transaction(before.minusDays(1), 30.0, "parking", operatorName = "City Parking", textDescription = "Parking")
            })
        }
        app.also { authManager.saveToken(token); authManager.setFirstLaunch(false) }
        installPdfViewer()
        restartProcess()
        loadFirebaseContent("""{"content": {
            "operators": {"en": {"storebaelt": {"id": "storebaelt", "displayName": "Storebælt", "icon": "storebaeltsbroen"}}},
            "stations": {"en": {"s1": {"id": "storebaelt-1", "displayName": "Great Belt Bridge", "icon": "storebaeltsbroen"}}}}}""")
        launch()
        check(runUntil { follow(); current.findViewById<BottomNavigationView>(R.id.bottom_navigation) != null })
        runFor(Duration.ofMillis(500)) // the home tab's 125 ms layout timer runs before the tab changes
        current.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.transactions_screen
        check(runUntil { "Great Belt Bridge" in visibleTexts() }) { "${visibleTexts()}; requests: ${backend.requestLog}" }
    }

    /** The Payments tab's list. */
    private fun list(): RecyclerView = views(current.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Scrolls the list to its last row, as a user's fling would. */
    private fun scrollToEnd() {
        list().smoothScrollToPosition(list().adapter!!.itemCount - 1)
        runFor(Duration.ofSeconds(3))
    }

    /** A PDF viewer on the device, so ACTION_VIEW of application/pdf resolves (an unresolved start would throw). */
    private fun installPdfViewer() {
        val viewer = ComponentName("com.example.pdf", "com.example.pdf.ViewerActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf"); addDataScheme("https")
            })
        }
        shadowOf(app).checkActivities(true)
    }

    /** The next PDF the program opened outside itself. */
    private fun openedPdf(): String {
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = checkNotNull(nextStartedIntent()) { "Nothing was opened" }
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf"), listOf(intent.action, intent.type))
        return intent.data.toString()
    }

    /** Clicks the clickable row or item that shows [text]. */
    private fun tap(text: String) {
        val view = views(current.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        runFor(Duration.ofMillis(100))
    }

    @Test
    fun twoPagesAcrossThreeMonthsShowTheirHeadersAndPagingStopsAtTheEmptyPage() {
        openPayments()
        val top = visibleTexts()
        // last month's newest row names its operator and station by the content, and its unit by its reference
        listOf(title(lastMonth), "Great Belt Bridge", "Storebælt", "Family car", "DKK 285.00").forEach { assertTrue("$it in $top", it in top) }
        assertTrue("$top", top.none { "SB A/S" in it || "Toll 1" in it } && action(lastMonth) in top)
        scrollToEnd()
        val end = visibleTexts()
        // the second page's month has its own header (and specification); without content the server's names show
        listOf(action(december2025), "Øresund", "City Parking", "Parking", "12:00 / 30. Dec / 2025").forEach { assertTrue("$it in $end", it in end) }
        list().scrollBy(0, -300)
        scrollToEnd()
        // pages 1 and 2, then the empty page 3; nothing after it
        assertEquals(3, backend.requestLog.count { it == "GET transactions" })
    }

    @Test
    fun aRowOpensItsPdfReceipt() {
        openPayments()
        tap("Great Belt Bridge") // the newest
        assertEquals("${backend.baseUrl}pdf/${account.pdfKey}/transactions/${account.transactions.first().id}.pdf", openedPdf())
    }

    @Test
    fun anEndedMonthOpensItsSpecification() {
        openPayments()
        tap(action(lastMonth))
        assertEquals("${backend.baseUrl}pdf/${account.pdfKey}/specifications/$lastMonth.pdf", openedPdf())
        assertTrue("POST specifications/pdf/url" in backend.requestLog)
    }

    @Test
    fun aNewestMonthThatHasNotEndedOffersNoSpecification() {
        openPayments(thisMonth = true)
        val top = visibleTexts()
        assertTrue("$top", title(YearMonth.now()) in top && "Ring road" in top && action(YearMonth.now()) !in top && action(lastMonth) in top)
    }

    @Test
    fun aServerErrorOnTheSpecificationShowsTheSnackbar() {
        openPayments()
        backend.failNext("specifications/pdf/url", method = "POST")
        tap(action(lastMonth))
        assertTrue(runUntil { current.findViewById<TextView>(R.id.snack_bar_message)?.text?.toString() == app.getString(R.string.generic_error_message) })
        assertEquals(null, nextStartedIntent())
    }
}
