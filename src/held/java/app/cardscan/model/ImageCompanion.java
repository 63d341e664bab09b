/*
 * Returns the shared FormEvent instance as the kotlinx serializer for Image.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class ImageCompanion {
    public final KSerializer<Image> serializer() {
        return FormEvent.INSTANCE;
    }
}
