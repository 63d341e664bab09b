/*
 * Zero-argument factory whose variant 0 returns a new CaptureLogPayload over a fresh empty map on
 * each call, while any other variant returns null.
 */
package app.savedstate2

import java.util.LinkedHashMap

class EmptyStateFactory(val variant: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        if (variant == 0) {
            return CaptureLogPayload(LinkedHashMap())
        }
        return null
    }
    companion object {
        val emptyMapInstance = EmptyStateFactory(0)
        val nullInstance = EmptyStateFactory(1)
    }
}
