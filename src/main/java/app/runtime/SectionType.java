/*
 * File section kinds, each bound to a value from 0 to 4.
 */
package app.runtime;

import textutil.StringFormatter;

public enum SectionType {

    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    private final long mValue;

    SectionType(long value) {
        mValue = value;
    }

    public static SectionType fromValue(long value) {
        for (SectionType type:values()) {
            if (type.getValue() == value)
                return type;
        }

        // A value outside 0 to 4, such as 5, matches no constant in the linear search over
        // values() and fails here.
        throw new IllegalArgumentException(StringFormatter.format(value, "Unsupported FileSection Type "));
    }


    public long getValue() {
        return mValue;
    }
}
