package app.di2

import com.valviren.mpp.domain.account.AccountDetailsInteractorImpl
import com.valviren.mpp.domain.account.GetAccountDetailUseCase
import com.valviren.mpp.domain.account.GetAccountDetailUseCaseImpl
import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCase
import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCaseImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDeleteAccountLogger
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The account's interactor and use cases: cases 18, 19 and 20 of [DefinitionFactory], on their own so that a built module
 * can hold them while the merged factory's other cases wait on held classes.
 */
class AccountDefinitions(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (id) {
        // GetAccountDetailUseCase and DeleteAccountUseCase have their implementations in
        // definitions 20 and 19.
        18 -> AccountDetailsInteractorImpl(
            scope.get<GetAccountDetailUseCase>(),
            scope.get<DeleteAccountUseCase>(),
            scope.get<LogoutUseCase>()
        )
        19 -> DeleteAccountUseCaseImpl(
            scope.get<UserRepository>(),
            scope.get<AnalyticsDeleteAccountLogger>()
        )
        else -> GetAccountDetailUseCaseImpl(
            scope.get<UserRepository>()
        )
    }
}
