package app.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.profiling.ProfilingConfig
import com.valviren.mpp.domain.profiling.interactors.ProfilingUpdateInteractor

/**
 * The motivation screen's view model, as the profiling factory builds it; the screen and the
 * members that it reads are not in the tree yet.
 */
class ProfilingUpdateViewModel(
    val savedStateHandle: SavedStateHandle,
    val profilingUseCase: ProfilingUpdateInteractor,
    val profilingConfig: ProfilingConfig,
) : ViewModel()
