/*
 * Holds one shared RecordingStopped, an ErrorCodeException subtype made at class load.
 */
package lordevia;

public final class RecordingStopped extends ErrorCodeException {
  public static final RecordingStopped instance = new RecordingStopped();
}
