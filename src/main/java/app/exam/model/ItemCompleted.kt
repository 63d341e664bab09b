/*
 * An ItemState subtype that adds nothing beyond the item id it passes up.
 */
package app.exam.model

class ItemCompleted(itemId: String) : ItemState(itemId)
