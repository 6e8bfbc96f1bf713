/*
 * A singleton with no members; its single instance is all it provides.
 */
package runtime

object EmptyObject  {

}
