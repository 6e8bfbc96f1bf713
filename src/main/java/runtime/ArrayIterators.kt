/*
 * Returns an iterator over the array, starting at its first element.
 */
package runtime

fun <T> iterator(array: Array<T>): Iterator<T> {
    return ArrayIterator(array)
}
