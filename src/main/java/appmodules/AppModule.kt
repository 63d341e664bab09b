package appmodules

import app.core.model.CrashReportingProvider
import app.core3.LocalStorage
import app.di2.SharedPreferencesLambda
import app.manifest.InstallationStorage
import app.deeplink.DeepLinkUrlBuilder
import app.di2.CrashReportingDefinition
import app.di2.MainAppDefinitions
import com.valviren.mpp.domain.core.interactors.MainAppInteractor
import com.valviren.mpp.domain.core.usecases.GetInstallationDeepLinkUsecase
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.AppLifecycleWatcherConfig
import com.valviren.features.certificatestore.CertificateStoreActivity
import com.valviren.features.connect.ConnectActivity
import com.valviren.features.profiling.ProfilingActivity
import com.valviren.features.talvenex.ChecksAndPermissionsActivity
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
        // The main activity's session check and installation link, and the link client's link builder.
        factory<MainAppInteractor> { MainAppDefinitions(25)(this, it) as MainAppInteractor }
        factory<GetInstallationDeepLinkUsecase> { MainAppDefinitions(26)(this, it) as GetInstallationDeepLinkUsecase }
        factory { DeepLinkUrlBuilder() }
        // The app's local key-value store, on the ES_LOCAL_STORAGE preferences of the scope's Context.
        single<InstallationStorage> { LocalStorage(SharedPreferencesLambda(this)) }
        single {
            ActivityLifecycleTracker(
                AppLifecycleWatcherConfig(
                    listOf(ProfilingActivity::class, CertificateStoreActivity::class, ConnectActivity::class, ChecksAndPermissionsActivity::class)
                )
            )
        }
    }
}
