/*
 * Returns the shared ReceiptSerializer instance as the kotlinx serializer for Receipt.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class ReceiptCompanion {
    public final KSerializer<Receipt> serializer() {
        return ReceiptSerializer.INSTANCE;
    }
}
