package app.feature.help

import app.binding4.SecurityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

// Definition lambda that creates a new SecurityInfo for a single-instance binding.
class SingleFactory(arity: Int) : Lambda<SecurityInfo>(arity), Function2<Scope, ParametersHolder, SecurityInfo> {
    /**
     * Both the scope and the parameters are ignored. Every call builds a new SecurityInfo with no
     * arguments.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecurityInfo {
        return SecurityInfo()
    }
}
