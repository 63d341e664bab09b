/*
 * Wraps an input callback as a one-argument listener. The constructor's argument order sets the
 * mode: callback first gives mode 0, field first gives mode 1.
 */
package app.ui

import app.connect2.OnInputChanged
import kotlinx.serialization.json.JsonPrimitive

class InputChangeListener : (Any?) -> Unit {
    val mode: Int
    val inputField: String
    val setupInputChangedCallback: (Any?) -> Unit

    constructor(inputField: String, setupInputChangedCallback: (Any?) -> Unit) {
        mode = 1
        this.inputField = inputField
        this.setupInputChangedCallback = setupInputChangedCallback
    }

    constructor(setupInputChangedCallback: (Any?) -> Unit, inputField: String) {
        mode = 0
        this.setupInputChangedCallback = setupInputChangedCallback
        this.inputField = inputField
    }

    override fun invoke(newValue: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Boolean and reports it as an OnInputChanged for inputField with
                // true.
                setupInputChangedCallback(
                    OnInputChanged(
                        inputField,
                        JsonPrimitive(
                            newValue as Boolean
                        ),
                        true
                    )
                )
            }

            else -> {
                // Mode 1 compares the new text with the stored inputField. When the text is
                // accepted, the raw string is passed on, not an OnInputChanged.
                newValue as String
                var currentValue: Boolean = false
                // Accept the new value only if it is at most one character longer than the current one
                // and differs from it by a single insertion or by characters removed from the middle
                if (newValue.length - inputField.length > 1) {
                    currentValue = false
                } else {
                    var i = 0
                    var j = 0
                    do {
                        // Trace: going from abc to abXc, the strings mismatch at index 2 and the
                        // rest after X equals c, so it passes. abcd to ad passes because abcd ends
                        // with d. abc to aXc fails because abc does not end with Xc. A prefix such
                        // as ab passes once j runs out.
                        if (i == inputField.length || j == newValue.length) {
                            currentValue = true
                        } else if (newValue[j] == inputField[i]) {
                            i++
                            j++
                            continue
                        } else if (newValue.substring(j + 1) != inputField.substring(i)) {
                            currentValue = inputField.endsWith(newValue.substring(j))
                        } else {
                            currentValue = true
                        }
                        break
                    } while (true)

                }
                if (currentValue) {
                    setupInputChangedCallback(newValue)
                }
            }
        }
    }
}
