package app.core.crypto

import api.mapping.MapConvertible

/**
 * Logs a named analytic event with the event's map as its payload.
 */
interface Analytics {
    suspend fun logAnalytic(analyticName: String, analyticEvent: MapConvertible)
}
