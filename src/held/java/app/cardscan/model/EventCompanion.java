/*
 * Returns the shared EventSerializer instance as the kotlinx serializer for Event.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class EventCompanion {
    public final KSerializer<Event> serializer() {
        return EventSerializer.INSTANCE;
    }
}
