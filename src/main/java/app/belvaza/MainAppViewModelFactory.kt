package app.belvaza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core3.MainAppViewModel
import com.valviren.mpp.domain.core.interactors.MainAppInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The default variant of [MultiViewModelFactory] (the main activity's view model), on its own so
 * that the main activity's factory builds while the merged class's other variants wait on held
 * screens; the merged class calls it.
 */
class MainAppViewModelFactory : ViewModelProvider.Factory, KoinComponent {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != MainAppViewModel::class.java) {
            throw IllegalStateException("$modelClass not supported by CertificateGenerationViewModelFactory.")
        }
        @Suppress("UNCHECKED_CAST")
        return MainAppViewModel(
            get<MainAppInteractor>(),
        ) as T
    }
}
