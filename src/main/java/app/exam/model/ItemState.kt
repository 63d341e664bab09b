/*
 * A sealed base that gives every item state an id; subclasses must live in this package and
 * module.
 */
package app.exam.model

sealed class ItemState(val itemId: String) : VelriLia()
