package app.ixsafen

import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import com.valviren.EnglishScoreApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * The Koin start of [MultiActionFunction] (its case 17), on its own so that the application can
 * start while the merged class's other cases wait on held classes.
 */
class KoinStartLambda(private val target: Any) : (KoinApplication) -> Unit {
    override fun invoke(it: KoinApplication) {
        with(it) {
            androidContext(target as EnglishScoreApplication)
            // Case 17 passes appModule, platformModule, uiModule and twenty more modules: all are
            // held or missing, so the one definition that the application resolves right after the
            // start, EnvConfig (as app.flow.filter's definitionsModule gives it), stands in their
            // slot until they come in. The application loads AppModule itself after the start.
            modules(
                listOf(
                    // Environment is fixed to PRODUCTION for the life of the Koin container.
                    module { single { EnvConfig(Environment2.PRODUCTION) } },
                ),
            )
        }
    }
}
