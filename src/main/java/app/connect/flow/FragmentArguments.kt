package app.connect.flow

import androidx.fragment.app.Fragment

/**
 * A fragment's arguments, or an error when it has none: the case 1 of the held
 * [DispatchingFunction0], which calls it.
 */
class FragmentArguments(private val source: Any) : () -> Any? {
    override fun invoke(): Any? {
        val fragment = source as Fragment
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        // A fragment with no arguments bundle is treated as a programming error, so this
        // throws instead of returning null.
        val message = "Fragment " + fragment + " has null arguments"
        throw IllegalStateException(message)
    }
}
