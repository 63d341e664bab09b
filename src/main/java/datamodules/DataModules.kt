package datamodules

import app.config3.FeatureFlags
import app.config2.ConfigHolder
import org.koin.core.module.Module

/**
 * The Koin modules of this layer that the application loads at start.
 */
object DataModules {
    val modules: List<Module> = listOf(FeatureFlags.flags, ConfigHolder.config)
}
