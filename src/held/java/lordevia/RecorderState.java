package lordevia;

import enums.EnumEntries;
import enumutil.EnumEntriesFactory;

public enum RecorderState {
  INITIAL,
  RECORDING_AVAILABLE;

  /**
   * Built once from values(), so every caller shares one entry list.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
