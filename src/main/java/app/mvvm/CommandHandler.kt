/*
 * Keeps each handler's command receiver in the shared handlers map; both reading and setting it
 * must happen on the main thread.
 */
package app.mvvm

import android.os.Looper

interface CommandHandler<C : Any> : BaseViewModel {

    var command: C
        get() {
            if (Looper.myLooper() != Looper.getMainLooper())
                error("This method should only be called from Main Thread")
            val result = handlers.getOrElse(this) {
                error("Command Handler not initialized")
            }
            // Unchecked cast; a mismatched stored type surfaces only where the caller uses the
            // value.
            return result as C
        }
        set(value) {
            if (Looper.myLooper() != Looper.getMainLooper())
                error("This method should only be called from Main Thread")
            handlers[this] = value
        }

    /** Makes [command] the receiver of this handler's commands */
    fun handle(command: C) {
        this.command = command
    }
}
