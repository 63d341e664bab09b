/*
 * Wraps a one-argument function so wrappers compare equal and hash alike exactly when they wrap
 * equal functions, exposing it as the adapter delegate.
 */
package app.session

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.s_2

class FunctionWrapper(
    function: Function1<*, *>,
) : FunctionAdapter {
    /**
     * The cast throws ClassCastException for any other function type.
     */
    val function: s_2 = function as s_2

    override fun equals(other: Any?): Boolean =
        other is FunctionWrapper &&
            other is FunctionAdapter &&
            function == other.functionDelegate

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = function.hashCode()
}
