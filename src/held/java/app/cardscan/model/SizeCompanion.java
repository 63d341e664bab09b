/*
 * Returns the shared SizeSerializer instance as the kotlinx serializer for Size.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class SizeCompanion {
    public final KSerializer<Size> serializer() {
        return SizeSerializer.INSTANCE;
    }
}
