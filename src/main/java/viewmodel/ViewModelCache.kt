package viewmodel

import io.brivafen.mvvm.ViewModelHost

interface ViewModelCache {
    /**
     * Store a view model in the cache
     *
     * @param cacheKey the key to use to store the view model
     * @param viewModel the view model to store
     */
    fun store(cacheKey: Long, viewModel: ViewModelHost) {
        // By default storing is the same as updating, so an implementation only needs update.
        update(cacheKey, viewModel)
    }

    /**
     * Get a view model from the cache
     *
     * @param cacheKey the key of the view model to retrieve
     *
     * @return the view model that was retrieved, or null
     */
    fun retrieve(cacheKey: Long): ViewModelHost?

    /**
     * Update a view model in the cache
     *
     * @param cacheKey the key of the view model to update
     * @param viewModel the view model to replace the original
     */
    fun update(cacheKey: Long, viewModel: ViewModelHost)

    /**
     * Remove a view model from the cache
     *
     * @param cacheKey the key of the view model to remove
     */
    fun evict(cacheKey: Long)

    /**
     * Peek for a view model in the cache
     *
     * @param cacheKey the key of the view model to look for
     * @return the view model, or null
     */
    fun peek(cacheKey: Long): ViewModelHost? {
        // Defaults to retrieve, so anything retrieve does to the cache also happens on a peek.
        return retrieve(cacheKey)
    }

    /**
     * Provide a view model cache
     */
    interface Provider {
        /**
         * Fragments read this from their activity in onAttach.
         */
        val viewModelCache: ViewModelCache
    }
}
