package app.config3

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractorImpl
import com.valviren.mpp.domain.authentication.interactors.ResetPasswordInteractorImpl
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCase
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCaseImpl
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app-update check, session-initialisation and password-reset definitions: cases 23, 24, 28 and the
 * last branch of [DefinitionFactory], on their own so that the authentication module can hold them
 * while the merged factory's other cases wait on held classes.
 */
class AuthenticationDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        23 -> AppUpdateCheckUseCase(scope.get<ServiceChecksRepository>())
        24 -> AppSessionInitializationCompletedUseCaseImpl(scope.get<ServiceChecksRepository>())
        // The app-data setup is optional to the interactor (it skips the step without one), so it
        // is taken only when defined.
        28 -> AuthenticationInteractorImpl(scope.get<CrashReportingProvider>(), scope.get<LogoutUseCase>(), scope.getOrNull<AppDataSetupUseCase>(), scope.get<AuthenticationRepository>(), scope.get<UserManagementUseCase>())
        else -> ResetPasswordInteractorImpl(scope.get<UserManagementUseCase>())
    }
}
