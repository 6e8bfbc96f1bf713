/*
 * Holds one inline list per item, which is written as li tags or as dash-prefixed lines.
 */
package richtext

data class UnorderedList(
    val items: List<List<Inline>>
) : Block() {
    object UnorderedItem
}
