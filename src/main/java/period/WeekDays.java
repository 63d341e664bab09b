/*
 * Lists the seven DayOfWeek constants as Kotlin EnumEntries, starting with Monday.
 */
package period;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import java.time.DayOfWeek;

public abstract class WeekDays {
    public static final EnumEntries WEEK_DAYS = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
