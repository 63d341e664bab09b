/*
 * An ItemState subtype that adds no data beyond the inherited item id.
 */
package app.exam.model

class ItemReady(itemId: String) : ItemState(itemId)
