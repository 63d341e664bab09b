package app.di2

import app.payment.TokenSource
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.usecases.GetScoredCoreSkillsSittingsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The scored core-skills sittings use case's definition: [ServiceDefinitionFactory]'s case 15, on its
 * own so that a built module can hold it.
 */
class ScoredCoreSkillsSittingsDefinition : (Scope, ParametersHolder) -> TokenSource {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenSource {
        return GetScoredCoreSkillsSittingsUseCaseImpl(
            scope.get<SittingsRepository>()
        )
    }
}
