/*
 * Returns the shared ScanStatusSerializer instance as the serializer for ScanStatus.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class ScanStatusCompanion {
    public final KSerializer<ScanStatus> serializer() {
        return ScanStatusSerializer.INSTANCE;
    }
}
