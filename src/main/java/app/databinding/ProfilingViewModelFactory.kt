/*
 * Creates the profiling ViewModels through a saved-state factory, taking interactors and
 * ProfilingConfig from Koin on each request. Only ProfilingUpdateViewModel receives the
 * SavedStateHandle, so it alone has access to saved state; the other two are built without it.
 */
package app.databinding

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.data.ProfilingUpdateViewModel
import app.profiling.ProfilingConfig
import com.valviren.features.profiling.viewmodel.ProfilingLevelViewModel
import com.valviren.mpp.domain.profiling.interactors.ProfilingInteractor
import com.valviren.mpp.domain.profiling.interactors.ProfilingUpdateInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import profiling.ProfilingViewModel

/**
 * Null default arguments mean the handle holds only restored saved state, with no extra defaults.
 */
class ProfilingViewModelFactory(
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null), KoinComponent {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val model = when {
            modelClass == ProfilingViewModel::class.java ->
                ProfilingViewModel(
                    get<ProfilingInteractor>(),
                    get<ProfilingConfig>()
                )

            modelClass == ProfilingUpdateViewModel::class.java ->
                ProfilingUpdateViewModel(
                    handle,
                    get<ProfilingUpdateInteractor>(),
                    get<ProfilingConfig>()
                )

            // This ViewModel needs no dependencies; any class not listed throws
            // NotImplementedError with its canonical name.
            modelClass == ProfilingLevelViewModel::class.java -> ProfilingLevelViewModel()

            else -> throw NotImplementedError("No such ViewModel of name ${modelClass.canonicalName}")
        }
        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}
