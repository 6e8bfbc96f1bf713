/*
 * Stand-in for Kapsule (net.gouline.kapsule), the small dependency-injection library the app is
 * written against; it is not served by any registry this build reaches. Only the members the app
 * calls: Injects, required, inject, HasModules and transitive.
 */
package net.gouline.kapsule

import java.util.WeakHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Marks a class whose `required` properties are filled from a module of type [M]. */
interface Injects<M>

/** A module made of other modules: [transitive] injects each of them that [Injects] a module. */
interface HasModules {
    val modules: Set<Any>
}

private val delegates = WeakHashMap<Any, MutableList<Delegate<*, *>>>()

class Delegate<M, T> internal constructor(private val initializer: M.() -> T) : ReadOnlyProperty<Any?, T> {
    private var module: M? = null
    private var initialized = false
    private var value: T? = null

    internal fun inject(module: M) = synchronized(this) {
        this.module = module
        initialized = false
        value = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = synchronized(this) {
        if (!initialized) {
            val module = module ?: throw IllegalStateException("${property.name} is read before a module was injected")
            value = initializer(module)
            initialized = true
        }
        value as T
    }
}

/** A property read from the module that [inject] gives; reading it before then throws. */
fun <M, T> Injects<M>.required(initializer: M.() -> T): ReadOnlyProperty<Any?, T> {
    val delegate = Delegate(initializer)
    synchronized(delegates) { delegates.getOrPut(this) { mutableListOf() }.add(delegate) }
    return delegate
}

/** Fills every `required` property of this instance from [module]. */
@Suppress("UNCHECKED_CAST")
fun <M> Injects<M>.inject(module: M) {
    val list = synchronized(delegates) { delegates[this]?.toList() } ?: return
    list.forEach { (it as Delegate<M, *>).inject(module) }
}

/** Injects this module into each of its sub-modules that [Injects] one, and returns it. */
@Suppress("UNCHECKED_CAST")
fun <M : HasModules> M.transitive(): M {
    modules.forEach { (it as? Injects<M>)?.inject(this) }
    return this
}
