/*
 * Returns the ViewModelStore of whatever owner the wrapped function yields, looking the owner up
 * on each call.
 */
package com.gardabex.selfservice.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner().viewModelStore
}
