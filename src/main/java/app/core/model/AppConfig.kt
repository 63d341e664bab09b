package app.core.model

import kotlinx.coroutines.CoroutineScope

/**
 * Gives the proctoring services the scope that their work runs in.
 */
interface AppConfig {
    fun getScope(): CoroutineScope
}
