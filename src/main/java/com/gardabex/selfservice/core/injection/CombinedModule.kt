package com.gardabex.selfservice.core.injection

class CombinedModule(appModule: AppModule, userModule: UserModule) : AppModule by appModule, UserModule by userModule, ef.b_2 {
    /**
     * Holds both wrapped modules; setOf keeps only one if they are equal.
     */
    override val d: Set<Any> = setOf(appModule, userModule)
}
