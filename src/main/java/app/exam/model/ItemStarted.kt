/*
 * An ItemState subtype that passes its item id straight to the base.
 */
package app.exam.model

class ItemStarted(itemId: String) : ItemState(itemId)
