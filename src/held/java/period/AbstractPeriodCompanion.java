/*
 * Hands out the shared PeriodUnit serializer instance for the companion's callers.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.PeriodUnitSerializer;

public final class AbstractPeriodCompanion {
    public final KSerializer<PeriodUnit> serializer() {
        return PeriodUnitSerializer.INSTANCE;
    }
}
