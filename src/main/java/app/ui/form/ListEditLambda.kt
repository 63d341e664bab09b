/*
 * One callback type with four actions picked by kind: move focus through a FocusManager, insert a
 * collection at index, insert one element at index, or replace the element at index in the
 * receiver list. The second constructor fixes kind to 0, so index then holds a focus direction
 * code.
 */
package app.ui.form

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Shared body of several small callbacks; [kind] selects which one runs.
 */
class ListEditLambda : Function1<Any?, Any?> {
    private val kind: Int
    private val index: Int
    private val target: Any?

    constructor(index: Int, kind: Int, target: Any?) {
        this.kind = kind
        this.index = index
        this.target = target
    }

    constructor(focusManager: FocusManager, direction: Int) {
        kind = 0
        target = focusManager
        index = direction
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                // Maps the direction code to a FocusDirection. For example, 2 gives Previous, and
                // any value outside 1 to 7, including 0, gives Exit.
                val direction = when (index) {
                    1 -> FocusDirection.Next
                    2 -> FocusDirection.Previous
                    3 -> FocusDirection.Left
                    4 -> FocusDirection.Right
                    5 -> FocusDirection.Up
                    6 -> FocusDirection.Down
                    7 -> FocusDirection.Enter
                    else -> FocusDirection.Exit
                }
                (target as FocusManager).moveFocus(direction)
                Unit
            }
            // Returns the Boolean from addAll. The receiver must be a MutableList, and index must
            // lie in 0..size.
            1 -> (receiver as MutableList<Any?>).addAll(index, target as Collection<Any?>)
            // Kind 2 and every higher kind need an ArrayList receiver. Kind 2 yields Unit, while
            // other kinds return the element that set displaced.
            2 -> {
                (receiver as ArrayList<Any?>).add(index, target)
                Unit
            }
            else -> (receiver as ArrayList<Any?>).set(index, target)
        }
    }
}
