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
    }
}
