/*
 * Declares the Koin definitions of the profiling feature, and ProfilingNavigator passes this same
 * module value to DynamicModuleLoader.unloadModule. Every entry is a factory, so each lookup
 * builds a new instance.
 */
package app.profiling

import com.valviren.mpp.domain.profiling.interactors.ProfilingInteractor
import com.valviren.mpp.domain.profiling.interactors.ProfilingInteractorImpl
import com.valviren.mpp.domain.profiling.interactors.ProfilingUpdateInteractor
import com.valviren.mpp.domain.profiling.interactors.ProfilingUpdateInteractorImpl
import com.valviren.mpp.domain.profiling.usecases.ProfilingCheckUseCase
import com.valviren.mpp.domain.profiling.usecases.ProfilingUpdateUseCase
import com.valviren.mpp.domain.profiling.usecases.ProfilingUseCase
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Koin bindings of the profiling feature. [ProfilingUseCase] is also exposed as
 * [ProfilingUpdateUseCase] and [ProfilingCheckUseCase].
 */
internal val profilingModule = module {
    factory<ProfilingUpdateInteractor> {
        // ProfilingUpdateUseCase resolves through the binds on the ProfilingUseCase factory below,
        // so this interactor receives its own new ProfilingUseCase.
        ProfilingUpdateInteractorImpl(get<ProfilingUpdateUseCase>())
    }

    factory<ProfilingInteractor> {
        ProfilingInteractorImpl(get<ProfilingCheckUseCase>())
    }

    factory {
        // The bind lets a request for ProfilingCoordinator also resolve here and get a new
        // ProfilingNavigator.
        ProfilingNavigator()
    } bind ProfilingCoordinator::class

    factory {
        ProfilingLauncher()
    }

    factory {
        // The three constructor arguments are resolved by their parameter types. Because this is a
        // factory, each lookup through any of the three bound types creates a separate
        // ProfilingUseCase rather than sharing one.
        ProfilingUseCase(
                get(),
                get(),
                get(),
        )
    } binds arrayOf(ProfilingUpdateUseCase::class, ProfilingCheckUseCase::class)
}
