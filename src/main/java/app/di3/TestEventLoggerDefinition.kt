package app.di3

import app.core.crypto.Analytics
import app.exam.events.TestEventHandler
import app.exam.events.TestEventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The exam and screen-view event handler's definition: [FetchCertificateContinuation]'s case 27, on its
 * own so that a built module can hold it while the merged class's other cases wait on held classes.
 */
class TestEventLoggerDefinition : (Scope, ParametersHolder) -> TestEventHandler {
    override fun invoke(p0: Scope, p1: ParametersHolder): TestEventHandler = TestEventLogger(p0.get<Analytics>())
}
