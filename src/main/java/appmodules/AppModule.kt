package appmodules

import app.core.model.CrashReportingProvider
import app.di2.CrashReportingDefinition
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
        single { ConnectivityMonitor(0) }
        single<CrashReportingProvider>(definition = CrashReportingDefinition())
        single {
            ActivityLifecycleTracker(
                AppLifecycleWatcherConfig(
                    listOf(ProfilingActivity::class, CertificateStoreActivity::class, ConnectActivity::class)
                )
            )
        }
    }
}
