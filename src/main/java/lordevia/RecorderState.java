/*
 * Two recorder states; getEntries returns a list built once from values() when the enum loads.
 */
package lordevia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecorderState {
  INITIAL,
  RECORDING_AVAILABLE;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
