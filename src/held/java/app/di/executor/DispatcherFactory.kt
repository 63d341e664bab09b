/*
 * Builds a coroutine dispatcher by fetching one of four qualified Executor bindings from the
 * container and wrapping it with asCoroutineDispatcher. The selector given at construction fixes
 * which binding is used, so one factory instance always yields a dispatcher over the same kind of
 * executor.
 */
package app.di.executor

import app.components.ComponentFactory
import app.components.QualifiedKey
import app.container.DependencyContainer
import app.qualifiers.ExecutorQualifier
import app.qualifiers.Ordered
import app.qualifiers.OutboundOnly
import app.qualifiers.Unlimited
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/** Factory for [CoroutineDispatcher] instances with specific configurations. */
class DispatcherFactory(private val selector: Int) : ComponentFactory<CoroutineDispatcher> {
    override fun create(c: DependencyContainer): CoroutineDispatcher {
        // Selector 0 uses ExecutorQualifier, 1 uses OutboundOnly and 2 uses Ordered. Every other
        // value, including negatives, falls through to Unlimited rather than failing.
        return when (selector) {
            0 -> c.get(
                QualifiedKey<Executor>(
                    ExecutorQualifier::class.java,
                    Executor::class.java,
                ),
            ).asCoroutineDispatcher()
            1 -> c.get(
                QualifiedKey<Executor>(
                    OutboundOnly::class.java,
                    Executor::class.java,
                ),
            ).asCoroutineDispatcher()
            2 -> c.get(
                QualifiedKey<Executor>(Ordered::class.java, Executor::class.java),
            ).asCoroutineDispatcher()
            else -> c.get(
                QualifiedKey<Executor>(
                    Unlimited::class.java,
                    Executor::class.java,
                ),
            ).asCoroutineDispatcher()
        }
    }
}
