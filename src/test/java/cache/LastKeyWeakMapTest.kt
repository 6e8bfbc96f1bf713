package cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class LastKeyWeakMapTest {

    @Test
    fun rememberedPairFollowsPutAndRemove() {
        val map = LastKeyWeakMap<String, Int>()
        assertNull(map["a"])
        // a key looked up while absent is remembered, but not contained
        assertFalse(map.containsKey("a"))
        map["a"] = 1
        assertEquals(1, map["a"])
        map.remove("a")
        assertNull(map["a"])
        assertFalse(map.containsKey("a"))
    }
}
