/*
 * Immutable key made of a value, a long id and three int indexes, compared and hashed over all
 * five fields. The shorter constructors set every field they omit to -1. isValid reports only
 * whether index was set, and withValue returns this when the new value is equal, otherwise a copy
 * carrying the new value.
 */
package app.cache;

public final class ValueKey {
    public final int index;
    public final int subIndex;
    public final long valueId;
    public final int extraIndex;
    public final Object value;

    public ValueKey(long valueId, Object value) {
        this(value, -1, -1, valueId, -1);
    }

    public final ValueKey withValue(Object newValue) {
        // value must be non-null since equals is called on it; a null newValue compares unequal
        // and yields a copy.
        if (value.equals(newValue)) {
            return this;
        }
        return new ValueKey(newValue, index, subIndex, valueId, extraIndex);
    }

    public final boolean isValid() {
        // Only index is checked, so a key with index -1 but other fields set still reports false.
        return index != -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueKey)) {
            return false;
        }
        ValueKey valueKey = (ValueKey) other;
        return value.equals(valueKey.value) && index == valueKey.index && subIndex == valueKey.subIndex && valueId == valueKey.valueId && extraIndex == valueKey.extraIndex;
    }

    public ValueKey(Object value) {
        this(-1L, value);
    }

    public ValueKey(Object value, long valueId, int extraIndex) {
        this(value, -1, -1, valueId, extraIndex);
    }

    public ValueKey(Object value, int index, int subIndex, long valueId, int extraIndex) {
        this.value = value;
        this.index = index;
        this.subIndex = subIndex;
        this.valueId = valueId;
        this.extraIndex = extraIndex;
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of valueId enter the hash, though equals still separates ids that
        // differ above them. Example: value hash 0 with every other field -1 gives 16336, then
        // 506415, then 15698864, then 486664783. Overflow wraps silently.
        return ((((value.hashCode() + 527) * 31 + index) * 31 + subIndex) * 31 + ((int) valueId)) * 31 + extraIndex;
    }
}
