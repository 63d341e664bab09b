package app.di2

import android.content.Context
import app.core.model.CrashReportingProvider
import app.core3.InstallationRepository
import com.android.installreferrer.api.InstallReferrerClient
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLogger
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.core.interactors.MainAppInteractorImpl
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository
import com.valviren.mpp.domain.core.usecases.GetInstallationDeepLinkUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The main activity's interactor and the installation link it reads: [ServiceDefinitionFactory]'s
 * cases 25 and 26, on their own so that a built module can hold them while the merged factory's
 * other cases wait on held classes.
 */
class MainAppDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        25 -> {
            val crashReporting = scope.get<CrashReportingProvider>()
            val serviceChecksRepository = scope.get<ServiceChecksRepository>()
            val installationDeepLinkUsecase = scope.get<GetInstallationDeepLinkUsecase>()
            MainAppInteractorImpl(crashReporting, serviceChecksRepository, installationDeepLinkUsecase)
        }
        else -> {
            // A new referrer client is built for each repository instance, from the Context in
            // scope.
            val client = InstallReferrerClient.newBuilder(scope.get<Context>()).build()
            val installationStateRepository = scope.get<InstallationStateRepository>()
            val installReferrerLogger = scope.get<AnalyticsInstallReferrerLogger>()
            val crashReporting = scope.get<CrashReportingProvider>()
            InstallationRepository(client, installationStateRepository, installReferrerLogger, crashReporting)
        }
    }
}
