/*
 * Declares a single no-argument callback, run only for its side effects.
 */
package com.gardabex.selfservice.util.binding

interface Action {
	fun invoke()
}
