package app.di.modules

import app.config3.AuthenticationDefinitions
import app.download.SplashConfigDefinitions
import app.session.SessionInitializer
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationNavigationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationNavigationInteractorImpl
import com.valviren.mpp.domain.authentication.interactors.ResetPasswordInteractor
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCase
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCase
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import org.koin.core.definition.Definition
import navigation.SessionNavigator
import org.koin.core.module.Module

/**
 * The module body of the splash and authentication use cases ([ModuleDefinitionLambda]'s case 21),
 * with the definitions whose classes are built; the merged class calls it and keeps the definitions
 * that still wait on held classes. Each definition is a factory in the root scope with no qualifier.
 */
@Suppress("UNCHECKED_CAST")
class AuthenticationModuleDefinitions : (Module) -> Unit {
    override fun invoke(p1: Module) {
        val module = p1
        module.factory(definition = AuthenticationDefinitions(23) as Definition<AppUpdateCheckUseCase>)
        module.factory(definition = AuthenticationDefinitions(24) as Definition<AppSessionInitializationCompletedUseCase>)
        module.factory(definition = AuthenticationDefinitions(29) as Definition<ResetPasswordInteractor>)
        // The splash's language configuration (app.download.ActionFunction's case 2).
        SplashConfigDefinitions()(module)
        module.factory(definition = AuthenticationDefinitions(28) as Definition<AuthenticationInteractor>)
        module.factory(definition = AuthenticationDefinitions(25) as Definition<UserManagementUseCase>)
        module.factory(definition = AuthenticationDefinitions(26) as Definition<AppDataSetupUseCase>)
        module.factory(definition = AuthenticationDefinitions(27) as Definition<SplashInteractor>)
        // The signed-in session's start (KoinDefinitionFactory's cases 27 and 12): profiling or the dashboard.
        module.factory<AuthenticationNavigationInteractor> { AuthenticationNavigationInteractorImpl(get(), get()) }
        module.factory<SessionInitializer> { SessionNavigator(get(), get()) }
    }
}
