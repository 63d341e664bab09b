package featuremodules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of this layer that the application loads at start.
 */
object ExtraFeatureModule {
    val module: Module = module {
    }
}
