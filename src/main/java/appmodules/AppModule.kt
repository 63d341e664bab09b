package appmodules

import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.AppLifecycleWatcherConfig
import com.valviren.features.certificatestore.CertificateStoreActivity
import com.valviren.features.connect.ConnectActivity
import com.valviren.features.profiling.ProfilingActivity
import monitoring.ConnectivityMonitor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of this layer that the application loads at start.
 */
object AppModule {
    val module: Module = module {
        includes()
        // Environment is fixed to PRODUCTION for the life of the Koin container.
        single { EnvConfig(Environment2.PRODUCTION) }
        single { ConnectivityMonitor(0) }
        single {
            ActivityLifecycleTracker(
                AppLifecycleWatcherConfig(
                    listOf(ProfilingActivity::class, CertificateStoreActivity::class, ConnectActivity::class)
                )
            )
        }
    }
}
