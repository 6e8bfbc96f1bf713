/*
 * Stand-in for the e-mail verification API (R.string.email_verification_url, served under /ev/ of
 * the stand-in server): verification tokens for sign-up orders and for e-mail changes, their
 * status, and the customers' e-mail status. Requests need the x-api-key header. Answers are the
 * JSON:API-like envelope the app's EmailVerificationApiResponse reads:
 * {"data": {"type", "id", "attributes": {…}}, "errors": [{"title", "detail", "code"}]}.
 * Tokens are "sent" to BackendState.outbox. Not part of the app.
 */
package standin.backend

import com.google.gson.JsonObject
import standin.backend.ErrorCodes.CUSTOMER_NOT_FOUND
import standin.backend.ErrorCodes.CUSTOMER_NUMBER_NOT_FOUND
import standin.backend.ErrorCodes.INVALID_EMAIL
import standin.backend.ErrorCodes.INVALID_ORDER_NUMBER
import standin.backend.ErrorCodes.INVALID_TOKEN

internal fun registerEmailVerificationRoutes(r: Router, s: BackendState) {
    fun Call.attributes() = body.objOrNull("data")?.objOrNull("attributes") ?: fail(null, "data.attributes is required", 400)
    fun token(id: String) = s.evTokens[id] ?: fail(INVALID_TOKEN, "Unknown token")
    fun customer(id: String) = s.account(id) ?: fail(CUSTOMER_NOT_FOUND, "Unknown customer $id")
    fun status(t: EvToken) = t.statusAt(s.clock.instant())
    fun verifyResponse(t: EvToken) = evOk("verifyEmail", t.id, obj(
        "orderId" to t.orderId, "email" to t.email, "name" to t.name, "customerType" to t.customerType,
        "languageCode" to t.language, "status" to status(t)
    ))
    fun statusResponse(id: String, orderId: String, email: String, name: String, customerType: String?, customerId: String?, status: String) =
        evOk("tokenStatus", id, obj("orderId" to orderId, "email" to email, "name" to name, "customerType" to customerType, "customerId" to customerId, "status" to status))
    // A new token replaces the ones still unverified for the same order or customer.
    fun issue(change: Boolean, orderId: String, customerId: String?, attributes: JsonObject): EvToken {
        val email = attributes.clean("email") ?: ""
        if (!isEmail(email)) fail(INVALID_EMAIL, "$email is not a valid e-mail address")
        if (s.accounts.any { it.email.equals(email, true) && it.customerNumber != customerId }) fail(INVALID_EMAIL, "$email is already in use")
        s.evTokens.values.filter { it.change == change && it.orderId == orderId && it.customerId == customerId && it.status == "unverified" }
            .forEach { it.status = "inactive" }
        val token = EvToken(randomHex(16), change, orderId, customerId, email, attributes.str("name").orEmpty(), attributes.str("language"),
            attributes.str("customerType"), s.clock.instant().plus(s.evTokenLifetime))
        s.evTokens[token.id] = token
        s.outbox += SentMessage(email, if (change) "update-email" else "signup", token.id)
        return token
    }
    // Verifying twice is harmless; an expired or replaced token can't be verified.
    fun verify(t: EvToken, onVerified: () -> Unit) {
        when (val st = status(t)) {
            "unverified" -> { onVerified(); t.status = "active" }
            "active" -> Unit
            else -> fail(INVALID_TOKEN, "The token is $st")
        }
    }

    r.add("POST", "ev/emails/verify", Access.API_KEY) {
        val attributes = attributes()
        val orderId = attributes.clean("orderId") ?: fail(INVALID_ORDER_NUMBER, "orderId is required")
        if (orderId !in s.pendingAccounts) fail(INVALID_ORDER_NUMBER, "No sign-up order $orderId")
        verifyResponse(issue(false, orderId, null, attributes))
    }
    r.add("GET", "ev/emails/verify/{tokenId}", Access.API_KEY) {
        val t = token(param("tokenId"))
        if (t.change) fail(INVALID_TOKEN, "Not a sign-up token")
        verify(t) { s.pendingAccounts[t.orderId]?.verifiedEmail = t.email }
        verifyResponse(t)
    }
    r.add("GET", "ev/tokens/{tokenId}/status", Access.API_KEY) {
        val t = token(param("tokenId"))
        statusResponse(t.id, t.orderId, t.email, t.name, t.customerType, t.customerId, status(t))
    }
    // The newest change token decides; with none, the account's e-mail counts as verified at sign-up.
    r.add("GET", "ev/customers/{userId}/emails/status", Access.API_KEY) {
        val a = customer(param("userId"))
        val t = s.evTokens.values.lastOrNull { it.change && it.customerId == a.customerNumber && it.status != "inactive" }
        if (t != null) statusResponse(t.id, t.orderId, t.email, t.name, t.customerType, t.customerId, status(t))
        else statusResponse(a.customerNumber, a.signUpOrderId ?: a.customerNumber, a.email.orEmpty(), (a.contactPersonName ?: a.name).orEmpty(),
            if (a.businessCustomer) "business" else "private", a.customerNumber, "active")
    }
    r.add("POST", "ev/customers/{userId}/emails/change", Access.API_KEY) {
        val a = customer(param("userId"))
        val attributes = attributes()
        attributes.clean("customerId")?.let { if (it != a.customerNumber) fail(CUSTOMER_NUMBER_NOT_FOUND, "customerId $it is not ${a.customerNumber}") }
        verifyResponse(issue(true, a.signUpOrderId ?: a.customerNumber, a.customerNumber, attributes))
    }
    r.add("GET", "ev/customers/{userId}/emails/change/{tokenId}", Access.API_KEY) {
        val a = customer(param("userId"))
        val t = token(param("tokenId"))
        if (!t.change || t.customerId != a.customerNumber) fail(INVALID_TOKEN, "The token is not for customer ${a.customerNumber}")
        verify(t) {
            if (s.accounts.any { it !== a && it.email.equals(t.email, true) }) fail(INVALID_EMAIL, "${t.email} is already in use")
            a.email = t.email
        }
        verifyResponse(t)
    }
}
