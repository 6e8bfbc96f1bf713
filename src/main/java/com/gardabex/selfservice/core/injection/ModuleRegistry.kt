package com.gardabex.selfservice.core.injection

object ModuleRegistry {

    private val modules = mutableMapOf<od.b_2<*>, Any>()

    val Modules: Map<od.b_2<*>, Any>
        get() = modules

    fun <I : Any, M : I> registerModule(
        moduleClass: od.b_2<I>,
        module: M
    ) {
        // A second registration for the same class replaces the earlier module.
        modules[moduleClass] = module
    }

    fun <M : Any> isRegistered(moduleClass: od.b_2<M>): Boolean {
        return modules.contains(moduleClass)
    }
}
