/*
 * DeltaCounter.increment adds signed deltas to count and wraps as Int does: 3 + Int.MAX_VALUE
 * gives Int.MIN_VALUE + 2.
 */
package counter

import org.junit.Assert.assertEquals
import org.junit.Test

class DeltaCounterTest {

    @Test
    fun incrementAddsDeltaAndWraps() {
        val counter = DeltaCounter()
        counter.increment(5)
        counter.increment(-2)
        assertEquals(3, counter.count)
        counter.increment(Int.MAX_VALUE)
        assertEquals(Int.MIN_VALUE + 2, counter.count)
    }
}
