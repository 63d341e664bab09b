/*
 * Returns the fragment it was given; both kind branches return that same object.
 */
package app.listening

import com.valviren.features.languagetest.templates.listening.ListeningTemplateFragment

class ListeningFragmentSupplier(
    private val fragment: ListeningTemplateFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment
        else -> fragment
    }
}
