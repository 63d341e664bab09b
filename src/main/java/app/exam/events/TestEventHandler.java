package app.exam.events;

import kotlin.coroutines.Continuation;

import api.mapping.MapConvertible;

/**
 * The continuation argument makes this a suspend call; it may return the suspended marker.
 */
public interface TestEventHandler {
    Object handle(MapConvertible mapConvertible, Continuation continuation);
}
