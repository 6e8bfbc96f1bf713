package com.gardabex.selfservice.core.injection

object ModuleRegistry {

    val modules = mutableMapOf<kotlin.reflect.KClass<*>, Any>()

    fun <I : Any, M : I> registerModule(
        moduleClass: kotlin.reflect.KClass<I>,
        module: M
    ) {
        // A second registration for the same class replaces the earlier module.
        modules[moduleClass] = module
    }

    fun <M : Any> isRegistered(moduleClass: kotlin.reflect.KClass<M>): Boolean {
        return modules.contains(moduleClass)
    }
}
