/*
 * Walks an array's elements in index order.
 */
package runtime

internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean {
        return this.index < this.array.size
    }

    override fun next(): T {
        return try {
            val array = this.array
            val i = this.index
            this.index = i + 1
            array[i]
        } catch (e:ArrayIndexOutOfBoundsException) {
            // Undoes the increment so the index stays at size after a failed call, then throws the
            // exception the Iterator contract expects.
            index--
            throw NoSuchElementException(e.message)
        }

    }
}
