/*
 * Adapts a stored lambda into a LiveData Observer. onChanged casts the target to a callback type
 * chosen by the integer kind and passes the value on. equals and hashCode go through
 * getFunctionDelegate, which returns the target, so two adapters over the same target compare
 * equal.
 */
package app.di

import androidx.lifecycle.Observer
import app.ixsafen.MultiActionFunction
import app.states.CertificateDialogCallback
import app.events.EventCallback
import app.ui.callbacks.ValueCallback
import app.ui.drawing.CaptureLambda
import app.ui.form.FormCallback
import kotlin.jvm.internal.FunctionAdapter

/** Generic [Observer] that delegates [onChanged] back to the destination lambda. */
class DelegatingObserver(
    private val kind: Int,
    private val target: Function1<*, *>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal only to another object that is both an Observer and a FunctionAdapter and wraps an
     * equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // For example, kind 17 casts to EventCallback, and an unlisted kind such as 20 falls to
        // CaptureLambda. A target of another type throws ClassCastException.
        when (kind) {
            0, 1, 2   -> (target as MultiActionFunction).invoke(value)
            3   -> (target as ValueCallback<Any?>).invoke(value)
            4   -> (target as MultiActionFunction).invoke(value)
            5   -> (target as CaptureLambda).invoke(value)
            6, 7    -> (target as CertificateDialogCallback).invoke(value)
            8   -> (target as FormCallback).invoke(value)
            9, 10, 11, 12, 13, 14, 15, 16  -> (target as CertificateDialogCallback).invoke(value)
            17, 18, 19     -> (target as EventCallback).invoke(value)
            else -> (target as CaptureLambda).invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> = target
}
