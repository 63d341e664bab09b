/*
 * Returns the shared GridSpacingDecoration instance as the kotlinx serializer for Bounds.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class BoundsCompanion {
    public final KSerializer<Bounds> serializer() {
        return GridSpacingDecoration.INSTANCE;
    }
}
