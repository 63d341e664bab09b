/*
 * Returns the shared CertificateFailedEvent instance as the kotlinx serializer for Hint.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class HintCompanion {
    public final KSerializer<Hint> serializer() {
        return CertificateFailedEvent.INSTANCE;
    }
}
