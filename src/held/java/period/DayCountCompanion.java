/*
 * Returns the single DayCountSerializer instance as the serializer for DayCount.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.DayCountSerializer;

public final class DayCountCompanion {
    public final KSerializer<DayCount> serializer() {
        return DayCountSerializer.INSTANCE;
    }
}
