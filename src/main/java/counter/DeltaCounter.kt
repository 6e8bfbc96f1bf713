/*
 * Mutable counter data class that adds a signed delta to its count; Int overflow wraps around.
 */
package counter

data class DeltaCounter(
    var count: Int = 0
) {
    fun increment(delta: Int) {
        count += delta
    }
}
