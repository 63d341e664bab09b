package uimodules

import org.koin.core.module.Module

/**
 * The Koin modules of this layer that the application loads at start.
 */
object UiModules {
    val modules: List<Module> = listOf()
}
