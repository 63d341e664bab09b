/*
 * Returns a value chosen by kind: for 0, the fragment's arguments, throwing IllegalStateException
 * naming the fragment when they are null; for any other kind, the fragment itself.
 */
package app.connect.flow

import com.valviren.features.connect.userdetails.UserDetailsFragment

internal class FragmentArgumentsLambda(
    private val fragment: UserDetailsFragment,
    private val kind: Int,
) : () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                fragment.arguments ?: run {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
            }

            else -> {
                fragment
            }
        }
    }
}
