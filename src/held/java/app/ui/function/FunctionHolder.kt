/*
 * Wraps a Function0 and exposes it, cast to s_2, as a public field.
 */
package app.ui.function

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.s_2

class FunctionHolder(function: Function0<*>) {
    @JvmField
    val function: s_2<*> = function as s_2<*>
}
