package datamodules

import org.koin.core.module.Module

/**
 * The Koin modules of this layer that the application loads at start.
 */
object DataModules {
    val modules: List<Module> = listOf()
}
