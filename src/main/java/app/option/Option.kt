package app.option

/**
 * Holds either a present non-null value as Some or absence as None, one object shared by every
 * element type.
 */
sealed class Option<out T> {

    class Some<T : Any>(val value: T) : Option<T>() {

        /**
         * Equality and hashing go by the wrapped value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Some<*>) return false

            return value == other.value
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Some($value)"
    }

    object None : Option<Nothing>() {

        override fun toString(): String = "None"
    }
}
