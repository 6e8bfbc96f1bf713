package richtext

/**
 * Each item is its own list of inlines, numbered from 1 in order.
 */
data class OrderedList(
    val items: List<List<Inline>>
) : Block() {
    /**
     * Key under which the renderer registers the style of the items.
     */
    object OrderedItem
}
