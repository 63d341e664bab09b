package app.callbacks

import androidx.fragment.app.Fragment

/**
 * The home's merged callback over its fragment, of the kind its caller names (`HomeFragmentAction` 0).
 */
class FragmentCallback(val fragment: Fragment, val kind: Int)
