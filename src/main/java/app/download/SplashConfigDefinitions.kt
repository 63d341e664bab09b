package app.download

import analytics.events.RiskWarningHandler
import app.payment.ConfigHolder
import app.payment.LocaleSet
import org.koin.core.module.Module

/**
 * The splash's language configuration of [ActionFunction]'s case 2 (a module body), on its own so
 * that a built module can hold it while the case's other definitions wait on held classes. Every
 * entry is a factory.
 */
class SplashConfigDefinitions : (Module) -> Unit {
    override fun invoke(declareContext: Module) {
        declareContext.factory { RiskWarningHandler(get()) }
        declareContext.factory { ConfigHolder(get()) }
        declareContext.factory { LocaleSet() }
    }
}
