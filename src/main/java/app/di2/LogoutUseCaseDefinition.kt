package app.di2

import app.core.crypto.StoredDataCleaner
import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.core.usecases.LogoutUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The logout use case's definition: [ServiceDefinitionFactory]'s case 10, on its own so that a built
 * module can hold it.
 */
class LogoutUseCaseDefinition : (Scope, ParametersHolder) -> LogoutUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutUseCase {
        // Both lookups below go through the root scope of the container rather than the
        // current scope, so providers and cleaners bound only in a child scope are not
        // collected.
        val koin = scope.getKoin()
        // Every binding of the type is gathered into the list, so registering another
        // logout provider or data cleaner adds it to logout without touching this branch.
        val logoutProviders = koin.getAll<LogoutProvider>()
        val dataCleaners = koin.getAll<StoredDataCleaner>()
        return LogoutUseCaseImpl(logoutProviders, dataCleaners)
    }
}
