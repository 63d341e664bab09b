/*
 * Returns the shared ExamFlowEvent instance as the kotlinx serializer for Payload.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class PayloadCompanion {
    public final KSerializer<Payload> serializer() {
        return ExamFlowEvent.INSTANCE;
    }
}
