/*
 * A class reference without full reflection support. Equality and hash code follow the wrapped
 * Java class, and asking for members throws KotlinReflectionNotSupportedError.
 */
package runtime

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KCallable

internal class ClassReference(override val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
