package featuremodules

import app.profiling.ProfilingConfig
import app.profiling.profilingModule
import app.fetch.ItemFetcher
import app.sytarel.continuations.TaskLoader
import developeroptions.CreateScoredViewModel
import developeroptions.CreateSittingLocalViewModel
import developeroptions.CreateSittingViewModel
import developeroptions.DeveloperOptionsPasswordViewModel
import developeroptions.DeveloperOptionsViewModel
import developeroptions.DeveloperOptionsSharedViewModel
import developeroptions.DeveloperOptionsViewModel2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of this layer that the application loads at start.
 */
object ExtraFeatureModule {
    val module: Module = module {
        // The profiling feature's definitions, and the minimum delay that its view models take.
        includes(profilingModule)
        factory { ProfilingConfig() }
        // The developer options dialog's view models, which DeveloperOptionsInjector's factory builds.
        factory { DeveloperOptionsViewModel2(get()) }
        factory { DeveloperOptionsSharedViewModel() }
        // The password dialog's view model and its check (app/di5's viewModelModule, ServiceFactory's cases 0 and 1).
        factory { DeveloperOptionsPasswordViewModel(get()) }
        factory { TaskLoader(get()) }
        factory { ItemFetcher(get()) }
        // The create-score and create-scored-sitting dialogs' view models.
        factory<CreateSittingLocalViewModel> { CreateSittingViewModel(get()) }
        factory<CreateScoredViewModel> { DeveloperOptionsViewModel(get()) }
    }
}
