/*
 * Copies a collection into an array by the Java Collection.toArray contracts. The array is sized
 * from collection.size, but the iterator decides the count: the result is trimmed if the iterator
 * yields fewer elements and grown if it yields more. The second overload fills the caller's array
 * when it is large enough and otherwise makes a new array of the same component type.
 */
package runtime

private val EMPTY_ARRAY: Array<Any?> = arrayOf()

internal fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        return EMPTY_ARRAY
    }
    var i = 0
    var result: Array<Any?> = arrayOfNulls(size)
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grow by about half, capped just below Int.MAX_VALUE
            var newCapacity: Int = i * 3 + 1 ushr 1
            // Reached only when i * 3 + 1 overflows; the capacity then jumps straight to the cap.
            if (newCapacity <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newCapacity = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newCapacity)
        } else if (!it.hasNext()) {
            // The iterator ended before size elements, so the result is trimmed to the i elements
            // actually read.
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null target array is rejected at once.
    if (array == null) throw NullPointerException()
    val size = collection.size
    var i = 0
    if (size == 0) {
        // For an empty collection, a null in slot 0 marks the end and the caller's own array is
        // returned.
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val it: Iterator<Any?> = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    // Reflection keeps the caller's runtime component type, so a String array stays a String
    // array.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grow by about half, capped just below Int.MAX_VALUE
            var newCapacity = i * 3 + 1 ushr 1
            if (newCapacity <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newCapacity = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newCapacity)
        } else if (!it.hasNext()) {
            // When the caller's array was used and has room left, a null just after the last
            // element marks where the data ends.
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
