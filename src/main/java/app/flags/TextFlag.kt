/*
 * Pairs a boolean flag with text, and is open so subtypes can extend it.
 */
package app.flags

open class TextFlag(val flagged: Boolean, val text: String)
