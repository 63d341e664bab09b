/*
 * Returns the single DurationSerializer instance as the serializer for Duration.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.DurationSerializer;

public final class DurationCompanion {
    public final KSerializer<Duration> serializer() {
        return DurationSerializer.INSTANCE;
    }
}
