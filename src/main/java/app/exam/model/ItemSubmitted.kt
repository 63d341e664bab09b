/*
 * An ItemState subtype with no data beyond the item id it passes up.
 */
package app.exam.model

class ItemSubmitted(itemId: String) : ItemState(itemId)
