/*
 * Returns the single MonthsSerializer instance as the serializer for Months.
 */
package period;

import kotlinx.serialization.KSerializer;
import serializers.MonthsSerializer;

public final class MonthsCompanion {
    public final KSerializer<Months> serializer() {
        return MonthsSerializer.INSTANCE;
    }
}
