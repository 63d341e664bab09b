/*
 * Builds the map by writing app_state into the same generatedParams map it was given and returning
 * it.
 */
package analytics.events

import api.mapping.MapConvertible

data class DeeplinkClicked(val appState: String, val generatedParams: HashMap<String, Any?>) : MapConvertible {
    override fun toMap() = generatedParams.also {
        it["app_state"] = appState
    }
}
