/*
 * Stores view models in a map keyed by Long and acts as its own cache provider. setCache must run
 * before any other call, because the map is lateinit.
 */
package app.viewmodel

import io.brivafen.mvvm.ViewModelHost
import viewmodel.ViewModelCache

class MapViewModelCache : ViewModelCache, ViewModelCache.Provider {
    private lateinit var cache: MutableMap<Long, ViewModelHost>

    override fun retrieve(key: Long): ViewModelHost? {
        return cache[key]
    }

    override fun update(key: Long, viewModel: ViewModelHost) {
        cache[key] = viewModel
    }

    override fun evict(key: Long) {
        cache.remove(key)
    }

    /**
     * A MutableMap argument is adopted as it is, without checking its types, so a map taken from
     * getCache can be restored. Null or any other value starts an empty map.
     */
    fun setCache(value: Any?) {
        cache = if (value is MutableMap<*, *>)
            @Suppress("UNCHECKED_CAST")
            value as MutableMap<Long, ViewModelHost>
        else mutableMapOf()
    }

    fun getCache(): Any = cache

    override val viewModelCache: ViewModelCache get() = this
}
