package textutil;

/**
 * The mappers' message helper: the prefix followed by the value.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(Object value, String prefix) {
        return prefix + value;
    }
}
