/*
 * Holds one shared RecordingStarted, an ErrorCodeException subtype made at class load.
 */
package lordevia;

public final class RecordingStarted extends ErrorCodeException {
  public static final RecordingStarted instance = new RecordingStarted();
}
