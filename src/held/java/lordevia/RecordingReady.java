/*
 * Holds one shared RecordingReady, an ErrorCodeException subtype created at class load.
 */
package lordevia;

public final class RecordingReady extends ErrorCodeException {
  public static final RecordingReady instance = new RecordingReady();
}
