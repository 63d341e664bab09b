/*
 * Returns the shared ErrorSerializer instance as the serializer for ErrorDetails.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class ErrorCompanion {
    public final KSerializer<ErrorDetails> serializer() {
        return ErrorSerializer.INSTANCE;
    }
}
