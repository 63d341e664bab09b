/*
 * Returns the shared ResultReceiver2 instance as the kotlinx serializer for Meta.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class MetaCompanion {
    public final KSerializer<Meta> serializer() {
        return ResultReceiver2.INSTANCE;
    }
}
