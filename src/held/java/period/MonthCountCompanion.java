/*
 * Returns the single MonthCountSerializer instance as the serializer for MonthCount.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.MonthCountSerializer;

public final class MonthCountCompanion {
    public final KSerializer<MonthCount> serializer() {
        return MonthCountSerializer.INSTANCE;
    }
}
