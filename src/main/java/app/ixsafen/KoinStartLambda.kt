package app.ixsafen

import app.flow.filter.definitionsModule
import com.valviren.EnglishScoreApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * The Koin start of [MultiActionFunction] (its case 17), on its own so that the application can
 * start while the merged class's other cases wait on held classes.
 */
class KoinStartLambda(private val target: Any) : (KoinApplication) -> Unit {
    override fun invoke(it: KoinApplication) {
        with(it) {
            androidContext(target as EnglishScoreApplication)
            // Case 17 passes appModule, platformModule, uiModule and twenty more modules; those in
            // the build are listed here (the README names the ones still held). The definitions
            // module gives the EnvConfig that the application resolves right after the start.
            modules(
                listOf(
                    definitionsModule,
                ),
            )
        }
    }
}
