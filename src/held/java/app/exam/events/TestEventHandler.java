package app.exam.events;

import Mq.c_2;

import api.mapping.MapConvertible;

/**
 * The continuation argument makes this a suspend call; it may return the suspended marker.
 */
public interface TestEventHandler {
    Object handle(MapConvertible mapConvertible, c_2 continuation);
}
