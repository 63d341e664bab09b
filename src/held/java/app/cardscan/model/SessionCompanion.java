/*
 * Returns the shared SessionSerializer instance as the kotlinx serializer for Session.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class SessionCompanion {
    public final KSerializer<Session> serializer() {
        return SessionSerializer.INSTANCE;
    }
}
