/*
 * Function with two shared instances built through the private constructor: ID_MAPPER returns an
 * IdentifiedItem's id(), and EMPTY_CHECK returns whether a String argument has length zero.
 */
package payment.ui

import items.IdentifiedItem

internal class StringFilter private constructor(
    val id: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                val identified = value as IdentifiedItem
                identified.id()
            }
            else -> {
                val string = value as String
                string.length == 0
            }
        }
    }

    companion object {
        val ID_MAPPER = StringFilter(0)
        val EMPTY_CHECK = StringFilter(1)
    }
}
