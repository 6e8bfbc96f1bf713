/*
 * Callback interface whose one method, onFinished, signals that work finished.
 */
package com.gardabex.selfservice.devices.gardabex

interface GardaBexOrderCallback {

    fun onFinished()
}
