/*
 * Collects plugin configuration per key: each install call chains its block onto any earlier block
 * for that key, while a dispatcher is created only on the first install of the key.
 */
package app.plugins

import app.brand.ui.CallbackDispatcher
import app.functions.ConfigChain
import app.platform.ConfirmationType
import app.pluginapi.GridSpacingDecoration

internal class PluginConfigBuilder {
    var locked: Boolean = false
    val defaults: MutableMap<Any, CallbackDispatcher> = mutableMapOf()
    val configurations: MutableMap<Any, ConfigChain> = mutableMapOf()
    val installers: MutableMap<Any, Any> = mutableMapOf()
    var enabledFlag: Boolean = true
    var activeFlag: Boolean = true
    val debugMode: Boolean = ConfirmationType.debugEnabled

    fun <H : Any, F : H> install(
        key: GridSpacingDecoration<H>,
        configure: F.() -> Unit,
    ) {
        // On the first install for a key the existing chain is null, so every later call wraps the
        // previous chain.
        configurations[key.key] = configurations[key.key]
            .let { existing -> ConfigChain(existing, configure, 4) }

        // skip if already installed
        if (defaults.containsKey(key.key)) return

        // Reached once per key, because later calls return at the check above.
        defaults[key.key] = CallbackDispatcher(key, 10)
    }
}
