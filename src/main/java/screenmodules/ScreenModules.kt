package screenmodules

import org.koin.core.module.Module

/**
 * The Koin modules of this layer that the application loads at start.
 */
object ScreenModules {
    val modules: List<Module> = listOf()
}
