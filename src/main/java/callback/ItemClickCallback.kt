package callback

/**
 * The one click callback of the lists: it gets the clicked item (or text) and may return a value.
 */
typealias ItemClickCallback = (Any?) -> Any?
