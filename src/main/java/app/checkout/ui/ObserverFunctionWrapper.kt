/*
 * Adapts a Kotlin function to a LiveData Observer. Each onChanged value is forwarded to the
 * function unchanged, and equality and hashing are both based on that function.
 */
package app.checkout.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(
    val kind: Int,
    val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter with an equal delegate, whatever
        // its kind.
        return if ((other is Observer<*>) && (other is FunctionAdapter)) {
            this.function == other.getFunctionDelegate()
        } else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }
}
