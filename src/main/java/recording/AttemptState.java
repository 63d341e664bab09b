/*
 * Lists the seven attempt states; ENTRIES is built once from values() and returned by getEntries.
 */
package recording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttemptState {
    /**
     * Declaration order matters, since UpdateFeedbackCoroutine switches on raw ordinals.
     */
    NO_MESSAGE,
    DISABLED,
    AVAILABLE_TRIES,
    ONE_TRY_LEFT,
    NO_TRIES,
    RECORDING,
    PROCESSING;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
