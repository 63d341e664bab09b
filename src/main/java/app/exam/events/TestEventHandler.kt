package app.exam.events

import api.mapping.MapConvertible

/**
 * Handles one exam event; a suspend call.
 */
interface TestEventHandler {
    suspend fun handle(mapConvertible: MapConvertible)
}
