/*
 * Builds the authentication-side use cases and interactors as a Koin-style definition function.
 * invoke switches on an index fixed at construction (23 to 28, plus a fallback) and resolves each
 * constructor's arguments from the scope. The later cases depend on types the earlier ones
 * construct: the splash and authentication interactors ask the scope for the app-update check,
 * app-data setup and user-management use cases, so those types must also be resolvable there. The
 * parameters holder is never read.
 */
package app.config3

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractorImpl
import com.valviren.mpp.domain.authentication.interactors.ResetPasswordInteractorImpl
import com.valviren.mpp.domain.authentication.interactors.SplashInteractorImpl
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCaseImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLogger
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCase
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCaseImpl
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCaseImpl
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app-update check, session-initialisation, user-management, app-data setup, splash and password-reset definitions: cases 23 to 28 and the
 * last branch of [DefinitionFactory], on their own so that the authentication module can hold them
 * while the merged factory's other cases wait on held classes.
 */
class AuthenticationDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Only 23 to 28 are matched. Any other value, including indices below 23, builds the
     * reset-password interactor.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        // AppUpdateCheckUseCase is built directly here, and case 27 requests it by the same type.
        23 -> AppUpdateCheckUseCase(scope.get<ServiceChecksRepository>())
        24 -> AppSessionInitializationCompletedUseCaseImpl(scope.get<ServiceChecksRepository>())
        // This case has the most dependencies, six in all. The login logger and logout use case
        // are interfaces, met by whatever the scope binds for them.
        25 -> UserManagementUseCaseImpl(scope.get<UserAttributesProvider>(), scope.get<AnalyticsLoginLogger>(), scope.get<CrashReportingProvider>(), scope.get<AuthenticationRepository>(), scope.get<LogoutUseCase>(), scope.get<UserRepository>())
        26 -> AppDataSetupUseCaseImpl(scope.get<CrashReportingProvider>(), scope.get<SittingsRepository>(), scope.get<ProductCatalogRepository>(), scope.get<FeatureFlagRepository>())
        // The splash interactor combines the update check with app-data setup, user management and
        // logout, so it needs all of those resolvable from the scope.
        27 -> SplashInteractorImpl(scope.get<CrashReportingProvider>(), scope.get<AppUpdateCheckUseCase>(), scope.get<AppDataSetupUseCase>(), scope.get<UserManagementUseCase>(), scope.get<LogoutUseCase>())
        // Unlike the splash interactor, this one takes no update check and receives the
        // authentication repository directly.
        28 -> AuthenticationInteractorImpl(scope.get<CrashReportingProvider>(), scope.get<LogoutUseCase>(), scope.get<AppDataSetupUseCase>(), scope.get<AuthenticationRepository>(), scope.get<UserManagementUseCase>())
        else -> ResetPasswordInteractorImpl(scope.get<UserManagementUseCase>())
    }
}
