/*
 * Returns, by kind, either the fragment's arguments Bundle (kind 0) or the fragment itself.
 */
package app.di

import com.valviren.features.lorbenor.details.LeadDetailsFragment

internal class FragmentArgumentsGetter(
    private val fragment: LeadDetailsFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // With no arguments set, this throws instead of returning null.
        0    -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
