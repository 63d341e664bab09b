/*
 * Screen state carrying the loaded card list, shown by the observer as flipper child 2.
 */
package app.dashboard.home

import app.base3.SharedContract

data class ReadyState(val itemList: List<*>) : BaseCollector(), SharedContract {
    override fun toString(): String = "Ready(itemList=$itemList)"
}
