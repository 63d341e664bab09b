/*
 * Creates the splash view model for the fragment, with saved state tied to the fragment and no
 * default arguments. Each constructor dependency is resolved from Koin through the fragment.
 */
package app.splash

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valviren.features.authentication.splash.SplashFragment
import org.koin.android.ext.android.get

class SplashViewModelFactory(
    private val fragment: SplashFragment
) : AbstractSavedStateViewModelFactory(
    fragment,
    null
) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // A SplashViewModel is returned for any requested modelClass; the cast to T is unchecked.
        return SplashViewModel(
            interactor = fragment.get(),
            languageRepository = fragment.get(),
            riskLanguageConfig = fragment.get(),
        ) as T
    }
}
