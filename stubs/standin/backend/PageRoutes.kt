/*
 * Stand-in for the backend's web pages: the DIBS payment-card dialog the app shows in a WebView
 * (GET dibs/dialog?gardabexNumber=&updateAll= and GET order/dibs/dialog?orderId=, loaded with the
 * Bearer header; the form posts to dibs/submit, which stores the card and redirects to dibs/accept,
 * dibs/fail (card not valid) or dibs/cancel, the URLs the app watches), and the PDF receipts and
 * monthly specifications behind the linkToPdf values. Not part of the app.
 */
package standin.backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import standin.backend.ErrorCodes.GARDABEX_NOT_FOUND
import standin.backend.ErrorCodes.INVALID_ORDER_NUMBER
import standin.backend.ErrorCodes.INVALID_TOKEN
import java.net.URLDecoder
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** An open card dialog: the unit (and, with updateAll, every unit with the same card) or the order it fills. */
private class CardSession(val id: String, val customerNumber: String, val holderId: String?, val orderId: String?, val updateAll: Boolean)

internal fun registerPageRoutes(r: Router, s: BackendState) {
    val sessions = linkedMapOf<String, CardSession>()
    fun Call.bearerAccount() = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.let { s.accountForToken(it) }
        ?: fail(INVALID_TOKEN, "Not logged in", 401)
    fun Call.redirect(page: String, session: CardSession) =
        MockResponse().setResponseCode(302).setHeader("Location", "${backend.baseUrl}dibs/$page?session=${session.id}")

    fun Call.cardForm(session: CardSession, what: String): MockResponse {
        sessions[session.id] = session
        return htmlPage("Payment card", """
            <p>Payment card for ${escape(what)}</p>
            <form method="post" action="${backend.baseUrl}dibs/submit">
            <input type="hidden" name="session" value="${session.id}">
            <p><label>Card number <input name="cardNumber" inputmode="numeric" autocomplete="cc-number"></label></p>
            <p><label>Expiry month <input name="expiryMonth" inputmode="numeric" size="2"></label>
            <label>year <input name="expiryYear" inputmode="numeric" size="4"></label></p>
            <p><label>CVC <input name="cvc" inputmode="numeric" size="4"></label></p>
            <p><button type="submit" name="action" value="save">Save card</button>
            <button type="submit" name="action" value="cancel">Cancel</button></p>
            </form>""".trimIndent())
    }

    r.add("GET", "dibs/dialog", Access.PAGE) {
        val a = bearerAccount()
        val id = query("gardabexNumber") ?: fail(null, "gardabexNumber is required", 400)
        val holder: Holder = a.bizz(id) ?: a.plate(id) ?: fail(GARDABEX_NOT_FOUND, "No unit $id", 404)
        val what = (holder as? Bizz)?.let { "GardaBex ${it.number}" } ?: "pay by plate ${holder.carRegistrationNumber.orEmpty()}"
        cardForm(CardSession(randomHex(12), a.customerNumber, id, null, query("updateAll") == "true"), what)
    }
    r.add("GET", "order/dibs/dialog", Access.PAGE) {
        val a = bearerAccount()
        val id = query("orderId") ?: fail(null, "orderId is required", 400)
        a.orders[id]?.takeIf { it.confirmedAs == null } ?: fail(INVALID_ORDER_NUMBER, "No open order $id", 404)
        cardForm(CardSession(randomHex(12), a.customerNumber, null, id, false), "order $id")
    }
    val submit: Call.() -> MockResponse = submit@{
        val form = if (request.method == "POST") parseForm(rawBody) else url.queryParameterNames().associateWith { query(it).orEmpty() }
        val session = sessions[form["session"]] ?: fail(null, "This card dialog has expired", 404)
        if (form["action"] == "cancel") {
            sessions.remove(session.id)
            return@submit redirect("cancel", session)
        }
        val card = Card.of(form["cardNumber"].orEmpty(), form["expiryMonth"]?.trim()?.toIntOrNull() ?: 0,
            form["expiryYear"]?.trim()?.toIntOrNull() ?: 0, form["cvc"].orEmpty().trim(), s.today())
            ?: return@submit redirect("fail", session)
        val a = s.account(session.customerNumber) ?: fail(null, "The customer is gone", 404)
        if (session.orderId != null) {
            a.orders[session.orderId]?.card = card
        } else {
            val holder: Holder = a.bizz(session.holderId!!) ?: a.plate(session.holderId) ?: fail(GARDABEX_NOT_FOUND, "The unit is gone", 404)
            val old = holder.card
            val sameCard = (a.bizzes + a.plates).filter { h ->
                h.card?.let { old != null && it.maskedNumber == old.maskedNumber && it.expiryMonth == old.expiryMonth && it.expiryYear == old.expiryYear } == true
            }
            (if (session.updateAll) sameCard + holder else listOf(holder)).forEach { it.card = card }
        }
        sessions.remove(session.id)
        redirect("accept", session)
    }
    r.add("POST", "dibs/submit", Access.PAGE, submit)
    r.add("GET", "dibs/submit", Access.PAGE, submit)
    r.add("GET", "dibs/accept", Access.PAGE) { htmlPage("Card saved", "<p>The payment card has been saved.</p>") }
    r.add("GET", "dibs/fail", Access.PAGE) { htmlPage("Card not accepted", "<p>The card number, expiry date or CVC is not valid.</p>") }
    r.add("GET", "dibs/cancel", Access.PAGE) { htmlPage("Cancelled", "<p>No card was saved.</p>") }

    // PDF links: the key in the path stands in for the signed links of the real server.
    fun Call.pdfAccount() = s.accounts.firstOrNull { it.pdfKey == param("key") } ?: fail(null, "Not found", 404)
    val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    fun line(t: Transaction) = "${t.dateTime.format(dateFormat)}  ${t.operatorName ?: t.operatorId}  ${t.tollStationName ?: t.textDescription.orEmpty()}  " +
        "${t.identificationId}  ${money(t.price, t.currency, "en")}"
    r.add("GET", "pdf/{key}/transactions/{file}", Access.PAGE) {
        val a = pdfAccount()
        val t = a.transactions.firstOrNull { "${it.id}.pdf" == param("file") } ?: fail(null, "Not found", 404)
        pdfResponse(listOf("GardaBex receipt", "Customer ${a.customerNumber}  ${a.name.orEmpty()}", "", line(t)))
    }
    r.add("GET", "pdf/{key}/specifications/{file}", Access.PAGE) {
        val a = pdfAccount()
        val month = try { YearMonth.parse(param("file").removeSuffix(".pdf")) } catch (e: DateTimeParseException) { fail(null, "Not found", 404) }
        val items = a.transactions.filter { YearMonth.from(it.dateTime) == month }.sortedBy { it.dateTime }
        val totals = items.groupBy { it.currency }.map { (currency, list) -> "Total: ${money(list.sumOf { it.price }, currency, "en")}" }
        pdfResponse(listOf("GardaBex specification $month", "Customer ${a.customerNumber}  ${a.name.orEmpty()}", "") + items.map(::line) + "" + totals)
    }
}

private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private fun parseForm(body: String) = body.split('&').filter { it.isNotEmpty() }.associate {
    val (k, v) = (it.split('=', limit = 2) + "").take(2)
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}

/** A one-page PDF (Helvetica, WinAnsi) with these lines. */
private fun pdfResponse(lines: List<String>): MockResponse {
    fun esc(l: String) = l.map { if (it.code > 255) '?' else it }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val content = "BT /F1 11 Tf 50 800 Td 15 TL " + lines.joinToString(" ") { "(${esc(it)}) Tj T*" } + " ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${content.length} >>\nstream\n$content\nendstream"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(out.toString().toByteArray(Charsets.ISO_8859_1)))
}
