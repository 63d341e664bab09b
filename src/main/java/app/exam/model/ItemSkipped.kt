/*
 * An ItemState subtype whose only data is the inherited item id.
 */
package app.exam.model

class ItemSkipped(itemId: String) : ItemState(itemId)
