/*
 * Acts as a lazy producer chosen by kind: 0 gives a ViewModelFactory for the fragment, 1 and 3
 * give the parent fragment, and any other value gives a parent SavedStateViewModelFactory.
 */
package app.header

import app.account.delete.ViewModelFactory
import app.languagetest.expandable.SavedStateViewModelFactory
import com.valviren.features.languagetest.header.HeaderFragment

// Lazily supplies the view-model owners and factories used by HeaderFragment.
class HeaderFragmentLambda(val fragment: HeaderFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> ViewModelFactory(fragment)
            // Throws IllegalStateException when no parent fragment exists.
            1 -> fragment.requireParentFragment()
            2 -> SavedStateViewModelFactory(fragment.requireParentFragment())
            3 -> fragment.requireParentFragment()
            else -> SavedStateViewModelFactory(fragment.requireParentFragment())
        }
}
