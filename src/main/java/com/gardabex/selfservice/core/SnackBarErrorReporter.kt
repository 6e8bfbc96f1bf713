/*
 * Turns errors and plain messages into SnackBarMessage values and pushes them to subscribers of
 * messages through a PublishSubject. A PublishSubject keeps no values, so anything emitted before
 * a subscriber arrives is lost. showError chooses the text by error type: the API Error message,
 * the server body's error message or status code, or a general string. emitClear sends
 * defaultMessage, which subscribers receive as a clear signal.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.R
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.mainThreadTimer
import com.gardabex.selfservice.ws.GardaBexApiException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mu.KLogger
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class SnackBarErrorReporter(
    private val logger: KLogger,
    private val stringResources: ResourceStrings
) {

    private val messagesSubject = PublishSubject.create<SnackBarMessage>()
    val messages: Observable<SnackBarMessage>
        get() = messagesSubject

    /**
     * For a body {"error":{"message":"X"}} this returns X; a body that is not JSON or lacks those
     * keys gives an empty string.
     */
    private fun parseApiErrorMessage(e: HttpException?): String {
        return try {
            val errorBodyString = e?.response()?.errorBody()?.string()
            JSONObject(errorBodyString).getJSONObject("error").getString("message")
        } catch (e: JSONException) {
            logger.debug { "Error parsing api error message $e" }
            ""
        }
    }

    fun showError(e: Throwable? = null) {
        val errorMessage = when (e) {
            is GardaBexApiException -> {
                // An Error that is missing, or has a null message, also gets the general text.
                e.error?.message ?: stringResources.getString(R.string.snack_bar_general_error_message)
            }
            is HttpException -> {
                val apiMessage = parseApiErrorMessage(e)

                // With no message in the body, the text falls back to the code and status, for
                // example "404 Not Found".
                if (apiMessage.isNotBlank()) {
                    stringResources.getFormattedString(R.string.generic_error_message_with_error_code, apiMessage)
                } else {
                    stringResources.getFormattedString(
                        R.string.generic_error_message_with_error_code,
                        "${e.code()} ${e.message()}"
                    )
                }
            }
            else -> {
                stringResources.getString(R.string.snack_bar_general_error_message)
            }
        }

        val snackBarMessage = SnackBarMessage(
            message = errorMessage,
            iconResId = R.drawable.ic_snackbar_error
        )
        showMessage(snackBarMessage)
    }

    fun showMessage(message: SnackBarMessage) {
        logger.debug { "Emitting $message" }
        messagesSubject.onNext(message)
    }

    fun emitClear() {
        logger.debug { "Emitting clear event" }
        messagesSubject.onNext(defaultMessage)
    }

    /**
     * The timer's subscription is not kept, so the message is emitted once the timer fires; the
     * log calls this delay 0.2 seconds.
     */
    fun showMessageDelayed(message: SnackBarMessage) {
        logger.debug { "waiting 0.2 seconds before emitting message" }
        mainThreadTimer(200)
            .subscribe { emitDelayed(message) }
    }

    private fun emitDelayed(message: SnackBarMessage) {
        logger.debug { "Emitting $message" }
        messagesSubject.onNext(message)
    }
}
