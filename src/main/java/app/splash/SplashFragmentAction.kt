/*
 * Indexed fragment action: index 0 builds a new SplashViewModelFactory; any other index starts the
 * app version check and returns its result.
 */
package app.splash

import com.valviren.features.authentication.splash.SplashFragment

class SplashFragmentAction(private val self: SplashFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> SplashViewModelFactory(self)
        else -> {
            // The view model is read from the fragment at call time, so this branch needs the
            // fragment's view model to be available.
            val vm = with(self) {
                viewModel
            }
            with(vm) {
                checkAppVersion(SplashFragment.getAppVersionName(self.requireContext()))
            }
        }
    }
}
