package adapter

/**
 * Marks the view model of one item of a bound list.
 */
interface ItemViewModel
