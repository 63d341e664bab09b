/*
 * Serves as the serializable base for period values. It defines the shared constants MINUTE and
 * MONTH and the formatUnit helper that subclasses use in toString.
 */
package period;

import kotlinx.serialization.Serializable;
import serializers.PeriodSerializer;

@Serializable(with = PeriodSerializer.class)
public abstract class Period {
    public static final PeriodCompanion Companion = new PeriodCompanion();
    /**
     * 1 × 1000 × 1000 × 1000 × 60 gives 60,000,000,000 base units for one minute.
     */
    public static final SecondsPeriod MINUTE = new SecondsPeriod(1L).times(1000).times(1000).times(1000).times(60);
    public static final MonthCount MONTH;

    // Each unit multiple is checked for int overflow.
    static {
        MINUTE.times(60);
        new DayCount(1);
        // Multiplying in both int and long and comparing the results catches int overflow; 1 × 7 =
        // 7 matches, so no exception is thrown.
        int x = (1 * 7);
        if (((long) 1) * 7 != ((long) x)) {
            throw new ArithmeticException();
        }
        new DayCount(x);
        MONTH = new MonthCount(1);
        int x2 = (1 * 3);
        if (((long) 1) * 3 != ((long) x2)) {
            throw new ArithmeticException();
        }
        new MonthCount(x2);
        int x3 = (1 * 12);
        if (((long) 1) * 12 != ((long) x3)) {
            throw new ArithmeticException();
        }
        new MonthCount(x3);
        int x4 = (x3 * 100);
        if (((long) x3) * 100 != ((long) x4)) {
            throw new ArithmeticException();
        }
        new MonthCount(x4);
    }

    public static String formatUnit(int i, String str) {
        // A count of one drops the number: (1, "DAY") gives "DAY", and (3, "DAY") gives "3-DAY".
        if (i == 1) {
            return str;
        }
        return i + "-" + str;
    }
}
