/*
 * Zero-argument function, shared through INSTANCE, that returns a new LayoutState on every call.
 */
package app.ui.layout

import kotlin.jvm.internal.Lambda

class FactoryLambda(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override operator fun invoke(): Any = LayoutState()

    companion object {
        @JvmField
        val INSTANCE = FactoryLambda(0)
    }
}
