/*
 * A function type that also reports its arity, the number of parameters.
 */
package runtime

interface FunctionBase<out R> : Function<@UnsafeVariance R> {
    val arity: Int
}
