/*
 * Checks the round trip between nullable values and Option.
 */
package app.option

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class OptionTest {

    @Test
    fun nullableConvertsBothWays() {
        assertEquals(Option.Some(1), 1.toOption())
        // assertSame requires null to give the very None object, not just an equal value.
        assertSame(Option.None, (null as Int?).toOption())
        assertEquals(1, 1.toOption().getOrNull())
        assertNull((null as Int?).toOption().getOrNull())
    }
}
