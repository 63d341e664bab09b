package period;

import enums.EnumEntries;
import enumutil.EnumEntriesFactory;
import j$.time.DayOfWeek;

public abstract class WeekDays {
    /**
     * Entries follow DayOfWeek.values() order, MONDAY through SUNDAY.
     */
    public static final EnumEntries WEEK_DAYS = EnumEntriesFactory.entriesOf(DayOfWeek.values());
}
