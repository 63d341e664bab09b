/*
 * Returns the shared FrameSerializer instance as the kotlinx serializer for Frame.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class FrameCompanion {
    public final KSerializer<Frame> serializer() {
        return FrameSerializer.INSTANCE;
    }
}
