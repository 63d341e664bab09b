/*
 * Holds three lazily built offset formatters and turns offset text into an ExamSessionManager by
 * parsing it with a formatter the caller chooses. The parse extracts a ZoneOffset through
 * ZoneOffsetQuery, and any DateTimeException surfaces as OffsetParseException.
 */
package period;

import j$.time.DateTimeException;
import j$.time.ZoneOffset;
import j$.time.format.DateTimeFormatter;
import errors.OffsetParseException;
import lazyinit.LazyFactory;

public abstract class OffsetParser {
    /**
     * Each formatter is built from its initializer on first use.
     */
    public static final lazy.Lazy2 hourMinuteFormatter = LazyFactory.create(SytarelRuleSource.hourMinuteFormatterInit);
    public static final lazy.Lazy2 hourMinuteSecondFormatter = LazyFactory.create(SytarelRuleSource.hourMinuteSecondFormatterInit);
    public static final lazy.Lazy2 hourFormatter = LazyFactory.create(SytarelRuleSource.hourFormatterInit);

    public static final ExamSessionManager parseOffset(String str, DateTimeFormatter dateTimeFormatter) {
        try {
            return new ExamSessionManager((ZoneOffset) dateTimeFormatter.parse(str, new ZoneOffsetQuery()));
        } catch (DateTimeException e) {
            throw new OffsetParseException(e);
        }
    }
}
