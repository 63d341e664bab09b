/*
 * Returns the single QuantitySerializer instance as the serializer for Quantity.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.QuantitySerializer;

public final class QuantityCompanion {
    public final KSerializer<Quantity> serializer() {
        return QuantitySerializer.INSTANCE;
    }
}
