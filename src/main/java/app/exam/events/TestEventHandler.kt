package app.exam.events

import api.mapping.MapConvertible

/**
 * A suspend call (compiled with the continuation argument); it may return the suspended marker.
 */
interface TestEventHandler {
    suspend fun handle(mapConvertible: MapConvertible)
}
