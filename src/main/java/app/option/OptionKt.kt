/*
 * Converts between nullable values and Option: null becomes None, anything else Some.
 */
package app.option

import app.option.Option.None
import app.option.Option.Some

@Suppress("UNCHECKED_CAST")
fun <T> Option<T>.getOrNull(): T? = (this as? Some<*>)?.value as T?

fun <T : Any> T?.toOption(): Option<T> = when (this) {
    null -> None
    else -> Some(this)
}
