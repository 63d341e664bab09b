/*
 * Resolves a dependency on demand from a component: kinds 0 and 1 both yield the
 * ProfilingCoordinator and any other kind yields the ModuleRegistry. Each lookup goes through
 * f_2.L with two null arguments.
 */
package app.data

import android.content.ComponentCallbacks
import android.support.v4.media.session.f_2
import app.install.ModuleRegistry
import app.profiling.ProfilingCoordinator

class KoinComponentProvider(
    private val component: ComponentCallbacks,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> f_2.L(component).get(null, null, ProfilingCoordinator::class)
            1 -> f_2.L(component).get(null, null, ProfilingCoordinator::class)
            else -> f_2.L(component).get(null, null, ModuleRegistry::class)
        }
    }
}
