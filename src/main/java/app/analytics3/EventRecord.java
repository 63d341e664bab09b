/*
 * Immutable event record whose name and appId must be non-empty, while origin and value may be
 * null.
 */
package app.analytics3;

import com.google.android.gms.common.internal.Preconditions;

public final class EventRecord {
  public final String name;
  public final String origin;
  public final String appId;
  public final long timestamp;
  public final Object value;

  public EventRecord(String name, String origin, String appId, long timestamp, Object value) {
    // An empty or null name or appId makes construction fail.
    Preconditions.checkNotEmpty(name);
    Preconditions.checkNotEmpty(appId);
    this.name = name;
    this.origin = origin;
    this.appId = appId;
    this.timestamp = timestamp;
    this.value = value;
  }

}
