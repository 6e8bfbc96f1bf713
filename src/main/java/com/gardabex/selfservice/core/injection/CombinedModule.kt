/*
 * Merges an AppModule and a UserModule into one object by delegation, and lists both instances in
 * modules for Kapsule.
 */
package com.gardabex.selfservice.core.injection

import net.gouline.kapsule.HasModules

class CombinedModule(appModule: AppModule, userModule: UserModule) : AppModule by appModule, UserModule by userModule, HasModules {
    override val modules: Set<Any> = setOf(appModule, userModule)
}
