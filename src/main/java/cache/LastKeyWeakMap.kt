package cache

import java.util.WeakHashMap

/**
 * A [WeakHashMap] that remembers the last key and value it handled, so repeated lookups of the
 * same key skip the map.
 */
class LastKeyWeakMap<K, V> : WeakHashMap<K, V>() {

    @Volatile
    private var cachedKey: K? = null
    @Volatile
    private var cachedValue: V? = null

    private fun remember(key: K?, value: V?) {
        this.cachedKey = key
        this.cachedValue = value
    }

    override fun clear() {
        super.clear()
        remember(null, null)
    }

    override fun containsKey(key: K): Boolean {
        // The remembered pair may be an absent key with null, so only a remembered value counts.
        return (key == cachedKey && cachedValue != null) || super.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return super.containsValue(value)
    }

    /**
     * A hit on the remembered key returns the remembered value without touching the map. A miss
     * stores the looked-up key and its result, including null for an absent key.
     */
    override fun get(key: K?): V? {
        val cacheKey = cachedKey
        if (key == cacheKey) return cachedValue

        return super.get(key).also { value ->
            remember(key, value)
        }
    }

    fun add(key: K, value: V): V? {
        return put(key, value)
    }

    /**
     * The pair is remembered before the write, so the next get of this key returns this value.
     */
    override fun put(key: K?, value: V?): V? {
        remember(key, value)
        return super.put(key, value)
    }

    override fun remove(key: K?): V? {
        // The remembered pair is dropped when its key is removed, so a later get of that key goes
        // to the map.
        if (key == cachedKey) {
            remember(null, null)
        }
        return super.remove(key)
    }

}
