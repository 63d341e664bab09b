/*
 * Lazily supplies a value by kind: 0 returns the fragment's arguments, throwing
 * IllegalStateException when they are null; otherwise returns the fragment.
 */
package app.photocheck

import com.valviren.features.sytarel.photocheck.PhotoCheckFragment

class FragmentArgumentsProvider(@JvmField val fragment: PhotoCheckFragment, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
            else -> fragment
        }
    }
}
