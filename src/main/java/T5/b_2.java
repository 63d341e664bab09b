/*
 * Four policies, each pairing a read flag with a write flag, covering every combination: ENABLED
 * allows both, READ_ONLY only reading, WRITE_ONLY only writing, and DISABLED neither.
 */
package T5;

public enum b_2 {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false);

    private final boolean readEnabled;
    private final boolean writeEnabled;

    b_2(boolean readEnabled, boolean writeEnabled) {
        this.readEnabled = readEnabled;
        this.writeEnabled = writeEnabled;
    }

    public final boolean getReadEnabled() {
        return this.readEnabled;
    }

    public final boolean getWriteEnabled() {
        return this.writeEnabled;
    }
}
