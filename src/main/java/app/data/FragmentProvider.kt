/*
 * Returns the wrapped fragment on every call, whatever the kind value.
 */
package app.data

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment, private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = when (kind) {
        0 -> fragment
        else -> fragment
    }
}
