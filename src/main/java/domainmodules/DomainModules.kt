package domainmodules

import app.config3.ExperimentFlags
import app.config4.ConfigHolder
import org.koin.core.module.Module

/**
 * The Koin modules of this layer that the application loads at start.
 */
object DomainModules {
    val modules: List<Module> = listOf(ExperimentFlags.experiments, ConfigHolder.settings)
}
