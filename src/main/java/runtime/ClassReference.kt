package runtime

import kotlin.jvm.internal.ClassBasedDeclarationContainer

/**
 * Equality and hash use only jClass; moduleName is neither stored nor compared.
 */
internal class ClassReference(override val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {

    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
