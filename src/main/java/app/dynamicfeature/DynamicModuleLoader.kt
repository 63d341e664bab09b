package app.dynamicfeature

import app.install.ProfilingModule
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module

/**
 * Unloads a dynamic feature's Koin definitions when the feature is left. Written from its caller
 * (the profiling navigator); no file held it.
 */
class DynamicModuleLoader {
    fun unloadModule(module: ProfilingModule, koinModule: Module) {
        unloadKoinModules(koinModule)
    }
}
