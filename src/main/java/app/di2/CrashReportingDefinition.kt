package app.di2

import app.core.model.CrashReportingProvider
import app.services.LocalCrashLogger
import app.services.RemoteCrashLogger
import com.valviren.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The crash reporter's definition: [ServiceDefinitionFactory]'s case 24, on its own so that a built
 * module can hold it while the merged factory's other cases wait on held classes.
 */
class CrashReportingDefinition : (Scope, ParametersHolder) -> CrashReportingProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): CrashReportingProvider {
        // The choice between the remote and local logger is made from the is_debugging
        // resource each time this definition runs. A true value selects the remote logger.
        return if (scope.androidContext().resources.getBoolean(R.bool.is_debugging)) RemoteCrashLogger() else LocalCrashLogger()
    }
}
