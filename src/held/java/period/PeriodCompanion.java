/*
 * Returns the single PeriodSerializer instance as the serializer for Period.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.PeriodSerializer;

public final class PeriodCompanion {
    public final KSerializer<Period> serializer() {
        return PeriodSerializer.INSTANCE;
    }
}
