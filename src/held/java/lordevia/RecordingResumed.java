/*
 * Holds one shared RecordingResumed, an ErrorCodeException subtype made at class load.
 */
package lordevia;

public final class RecordingResumed extends ErrorCodeException {
  public static final RecordingResumed instance = new RecordingResumed();
}
