/*
 * Unchecked exception, since it extends RuntimeException, carrying only a message.
 */
package com.gardabex.selfservice.core.injection

class ModuleNotFoundException(message: String) : RuntimeException(message)
