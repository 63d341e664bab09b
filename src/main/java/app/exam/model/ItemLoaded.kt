/*
 * An ItemState subtype that carries only the item id it passes up.
 */
package app.exam.model

class ItemLoaded(itemId: String) : ItemState(itemId)
