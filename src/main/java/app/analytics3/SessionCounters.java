/*
 * Mutable holder for six session-related long values, each starting at zero.
 */
package app.analytics3;

public final class SessionCounters {
  public long launchCount;
  public long foregroundTime;
  public long backgroundTime;
  public long lastEventTime;
  public long sessionStart;
  public long sessionEnd;

}
