/*
 * Returns the single SecondsPeriodSerializer instance as the serializer for SecondsPeriod.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.SecondsPeriodSerializer;

public final class SecondsPeriodCompanion {
    public final KSerializer<SecondsPeriod> serializer() {
        return SecondsPeriodSerializer.INSTANCE;
    }
}
