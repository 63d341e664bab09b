/*
 * A callable chosen by index: 0 returns FragmentCallback(fragment, 2), and any other index, like
 * the logout dialog's 1, reloads view-model data.
 */
package app.dashboard.home

import app.callbacks.FragmentCallback
import com.valviren.features.dashboard.home.HomeFragment

class HomeFragmentAction(private val fragment: HomeFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> FragmentCallback(fragment, 2)
            else -> {
                fragment.viewModel.loadData()
                Unit
            }
        }
    }
}
