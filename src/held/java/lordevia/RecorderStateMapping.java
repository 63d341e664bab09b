/*
 * Builds at class load two int tables, indexed by ordinal, that turn RecorderState and
 * RecordingLength constants into small case numbers.
 */
package lordevia;

import recording.RecordingLength;

// Ordinal lookup tables for switches over these enums.
public abstract class RecorderStateMapping {
  public static final int[] $SwitchMap$lordevia$RecorderState;
  public static final int[] $SwitchMap$recording$RecordingLength;

  static {
    // Sized from values(), so with RecorderState's two constants, INITIAL at ordinal 0 gets 1 and
    // RECORDING_AVAILABLE at ordinal 1 gets 2; unmapped slots stay 0.
    int[] stateMap = new int[RecorderState.values().length];
    // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
    try {
      stateMap[RecorderState.INITIAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      stateMap[RecorderState.RECORDING_AVAILABLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$lordevia$RecorderState = stateMap;
    int[] lengthMap = new int[RecordingLength.values().length];
    try {
      lengthMap[RecordingLength.TOO_SHORT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      lengthMap[RecordingLength.TOO_LONG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$recording$RecordingLength = lengthMap;
  }
}
