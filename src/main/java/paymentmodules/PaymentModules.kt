package paymentmodules

import org.koin.core.module.Module

/**
 * The Koin modules of this layer that the application loads at start.
 */
object PaymentModules {
    val modules: List<Module> = listOf()
}
