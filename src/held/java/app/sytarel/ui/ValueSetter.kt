/*
 * Acts as a one-argument function that stores its argument in a StateHolder after casting it. Kind
 * 0 casts to InputValue and every other kind casts to String, so an argument of the other type
 * fails the cast instead of being stored.
 */
package app.sytarel.ui

import input.InputValue
import recomposer.StateHolder

// Writes each received value into [state]; [kind] only selects the expected value type.
class ValueSetter : Function1<Any?, Unit> {

    val kind: Int
    val state: StateHolder

    constructor(state: StateHolder, kind: Int) {
        this.kind = kind
        this.state = state
    }

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> { val it = it as InputValue; state.setValue(it) }
            // Kinds 1 to 5 and the else branch behave identically.
            1 -> { val it = it as String; state.setValue(it) }
            2 -> { val it = it as String; state.setValue(it) }
            3 -> { val it = it as String; state.setValue(it) }
            4 -> { val it = it as String; state.setValue(it) }
            5 -> { val it = it as String; state.setValue(it) }
            else -> { val it = it as String; state.setValue(it) }
        }
    }
}
