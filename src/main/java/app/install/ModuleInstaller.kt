package app.install

import android.app.Application
import app.core.model.CrashReportingProvider
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

/**
 * Holds the logger and the split manager used for module uninstalls.
 */
class ModuleInstaller(
    application: Application,
    val logger: CrashReportingProvider
) {
    /**
     * Created once in the constructor from the application, and reused for every uninstall this
     * instance makes.
     */
    val splitManager: SplitInstallManager = SplitInstallManagerFactory.create(application)

    /** Asks for the feature's split to be removed later; the profiling navigator calls it on leaving. */
    fun uninstallModule(module: ProfilingModule) {
        splitManager.deferredUninstall(listOf(module.moduleName)).addOnFailureListener(FailureListener(this, module, 0))
    }
}
