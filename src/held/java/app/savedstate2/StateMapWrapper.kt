/*
 * One-argument function whose variant 0 wraps a map in a CaptureLogPayload, while every other
 * variant returns its argument unchanged.
 */
package app.savedstate2

class StateMapWrapper(val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                // A null argument, or one that is not a Map, throws here; the key and value types
                // are not checked.
                CaptureLogPayload(p1 as Map<String, Any?>)
            }

            else -> p1
        }
    }

    companion object {
        val wrapper = StateMapWrapper(0)
        val identity = StateMapWrapper(1)
    }
}
