/*
 * Holds four shared one-argument functions with indexes 0 to 3, whose invoke only checks that its
 * argument is an X_2 and returns Unit.
 */
package app.ui.layout

import kotlin.jvm.internal.Lambda
import x1.X_2

class ConstantLambda(arity: Int, val index: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {

    override operator fun invoke(scope: Any?) {
        when (index) {
            // An argument that is not an X_2 makes the cast throw ClassCastException, and an index
            // outside 0 to 3 throws the value from A0.j.j.
            0, 1, 2, 3 -> scope as X_2
            else -> throw A0.j.j(scope)
        }
    }

    companion object {
        @JvmField
        val FIRST = ConstantLambda(1, 0)

        @JvmField
        val SECOND = ConstantLambda(1, 1)

        @JvmField
        val THIRD = ConstantLambda(1, 2)

        @JvmField
        val FOURTH = ConstantLambda(1, 3)
    }
}
