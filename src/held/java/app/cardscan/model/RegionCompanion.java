/*
 * Returns the shared RegionSerializer instance as the kotlinx serializer for Region.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class RegionCompanion {
    public final KSerializer<Region> serializer() {
        return RegionSerializer.INSTANCE;
    }
}
