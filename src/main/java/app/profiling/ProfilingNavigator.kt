package app.profiling

import androidx.appcompat.app.AppCompatActivity
import app.install.ProfilingModule as DynamicModule
import app.install.ModuleInstaller as DynamicModuleInstaller
import app.dynamicfeature.DynamicModuleLoader
import app.valsavel.ValsaVelNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ProfilingNavigator : KoinComponent, ProfilingCoordinator {

    /**
     * These are injected lazily, so each is resolved on its first use inside profilingOnComplete, not when the
     * navigator is built.
     */
    private val valsaVelNavigator: ValsaVelNavigator by inject()
    private val dynamicModuleLoader: DynamicModuleLoader by inject()
    private val dynamicModuleInstaller: DynamicModuleInstaller by inject()

    /**
     * Unloads and uninstalls the profiling dynamic module, then navigates according to the passed [ProfileStep].
     *
     * @param profilingNavigationRequest feature UI step which will ask for navigation to other controller.
     * @param activity instance of [AppCompatActivity].
     */
    override fun profilingOnComplete(
        profilingNavigationRequest: ProfileStep,
        activity: AppCompatActivity
    ) {
        // The profiling module is unloaded and uninstalled before any navigation call, so this
        // runs whichever step was requested.
        dynamicModuleLoader.unloadModule(DynamicModule.PROFILING, profilingModule)

        dynamicModuleInstaller.uninstallModule(DynamicModule.PROFILING)

        when (profilingNavigationRequest) {
            ProfileStep.ON_PROFILE_COMPLETE -> valsaVelNavigator.navigateToValsaVel(activity)
        }
    }
}
