/*
 * Debug message the presenter logs after each successful phone sync.
 */
package com.gardabex.selfservice.devices.gardabex

internal object PhoneSyncLogMessage : Function0<Any> {
    override fun invoke(): Any = "Phones successfully synced "

}
