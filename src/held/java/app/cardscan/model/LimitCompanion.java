/*
 * Returns the shared LimitSerializer instance as the kotlinx serializer for Limit.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class LimitCompanion {
    public final KSerializer<Limit> serializer() {
        return LimitSerializer.INSTANCE;
    }
}
