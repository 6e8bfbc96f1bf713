/*
 * Holds two process-wide mutable counters, both starting at zero.
 */
package com.gardabex.selfservice.core

object CounterHolder {
    var activeCount: Int = 0
    var pendingCount: Int = 0
}
