package featuremodules

import app.di3.TestEventLoggerDefinition
import app.exam.events.TestEventHandler
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of this layer that the application loads at start.
 */
object CoreFeatureModule {
    val module: Module = module {
        factory<TestEventHandler>(definition = TestEventLoggerDefinition())
        // The score screens' helpers: the share sheet (submitting the answers) and leaving the score display.
        factory { app.core.features.score.share.ShareHelper() }
        factory { app.modules.features.score.navigation.ShareHelper() }
    }
}
