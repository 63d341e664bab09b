/*
 * A zero-argument function: kind 0 returns the fragment's arguments or throws
 * IllegalStateException when they are null, and any other kind returns the fragment itself.
 */
package app.sytarel.ui

import com.valviren.tellano.ui.TellaNoFragment

private class FragmentLambda(private val kind: Int, private val fragment: TellaNoFragment) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
        }
        return fragment
    }
}
