/*
 * Abstract period subtype whose companion supplies the PeriodUnitSerializer used for
 * serialization.
 */
package period;

import kotlinx.serialization.Serializable;
import serializers.PeriodUnitSerializer;

@Serializable(with = PeriodUnitSerializer.class)
public abstract class PeriodUnit extends Period {
    public static final AbstractPeriodCompanion Companion = new AbstractPeriodCompanion();
}
