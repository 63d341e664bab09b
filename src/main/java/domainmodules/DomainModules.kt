package domainmodules

import org.koin.core.module.Module

/**
 * The Koin modules of this layer that the application loads at start.
 */
object DomainModules {
    val modules: List<Module> = listOf()
}
