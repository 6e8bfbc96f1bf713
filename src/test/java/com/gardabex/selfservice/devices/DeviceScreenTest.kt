package com.gardabex.selfservice.devices

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.devices.creditcard.AddCreditCardActivity
import com.gardabex.selfservice.main.MainActivity
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.observers.TestObserver
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Account

/** The pay-plate and payment-card screens' tests: a logged-in customer, the screens' stack and the card web dialog. */
abstract class DeviceScreenTest : AppTest() {

    protected lateinit var account: Account
    protected lateinit var messages: TestObserver<SnackBarMessage>
    protected val module get() = ModuleRegistry.modules[CombinedModule::class] as CombinedModule

    /** Logs in as the log-in screen does (session, then the full data sync), then starts the program. */
    protected fun startLoggedIn(seed: Account.() -> Unit) {
        backend.state.vehicle("AB12345", "DK", "Volkswagen", "Golf", "Personbil", 1790, "12")
        backend.state.vehicle("CD23456", "DK", "Toyota", "Proace", "Stor personbil", 3500, "31")
        account = backend.state.account("12345678", "a@example.com", "secret1") {
            name = "Ann Hansen"; cellPhone = "12345678"
            seed()
        }
        app
        authManager.setFirstLaunch(false)
        authManager.loginWithToken(backend.state.issueToken(account))
        val sync = module.dataManager.syncAll().test()
        runUntil { sync.isTerminated }
        messages = appModule.router.messages.test()
        launch()
        runUntilScreen(MainActivity::class.java)
    }

    protected fun views(v: View = current.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the row (the nearest clickable view) around the visible [text]. */
    protected fun clickRow(text: String) {
        var view: View? = views().firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: error("No \"$text\": ${visibleTexts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        check(view!!.performClick())
        idle()
    }

    protected fun typeInto(text: String) = views().filterIsInstance<TextInputEditText>().first { it.isShown }.setText(text).also { idle() }

    protected fun submit() = check(views().filterIsInstance<Button>().last { it.isShown }.performClick()).also { idle() }

    protected fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    protected fun confirmDialog() = dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    protected fun messageShown(text: String) = runUntil { messages.values().any { it.message == text } }

    /** Runs until every one of [texts] is visible; fails otherwise. */
    protected fun waitFor(vararg texts: String) = check(runUntil { visibleTexts().containsAll(texts.asList()) }) { "No ${texts.asList()} in ${visibleTexts()}" }

    /** The top screen has finished: the one below comes back, given the result if it asked for one. */
    protected fun back(): Activity {
        runUntil { current.isFinishing }
        val done = screens.removeAt(screens.lastIndex)
        val below = screens.last().restart()
        shadowOf(below.get()).nextStartedActivityForResult?.let {
            shadowOf(below.get()).receiveResult(it.intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
        }
        below.resume()
        done.pause().stop().destroy()
        idle()
        return current
    }

    /**
     * Uses the card dialog as its page is used: the page the screen's WebView loaded (its URL and
     * headers) is fetched, its form submitted with [cardNumber] (cancelled when null), and the page
     * the server redirects to is started in the WebView, whose client decides the result.
     */
    protected fun useCardDialog(cardNumber: String?) {
        runUntilScreen(AddCreditCardActivity::class.java)
        val webView = current.findViewById<WebView>(R.id.credit_card_web_view)
        val web = shadowOf(webView)
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val page = http.newCall(Request.Builder().url(web.lastLoadedUrl).headers(Headers.of(web.lastAdditionalHttpHeaders)).build())
            .execute().use { it.body()!!.string() }
        val form = FormBody.Builder().add("session", Regex("name=\"session\" value=\"([^\"]+)\"").find(page)!!.groupValues[1])
        if (cardNumber == null) form.add("action", "cancel")
        else form.add("cardNumber", cardNumber).add("expiryMonth", "12").add("expiryYear", "${backend.state.today().year + 2}").add("cvc", "123").add("action", "save")
        val action = Regex("<form method=\"post\" action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val redirect = http.newCall(Request.Builder().url(action).post(form.build()).build()).execute().use { it.header("Location")!! }
        web.webViewClient.onPageStarted(webView, redirect, null)
        idle()
    }
}
