/*
 * Holds one shared RecordingPaused, an ErrorCodeException subtype created at class load.
 */
package lordevia;

public final class RecordingPaused extends ErrorCodeException {
  public static final RecordingPaused instance = new RecordingPaused();
}
