/*
 * Declares fetch of a DispatchFunction with a MonitorStarter; Companion refers to
 * EventKeys.instance.
 */
package app.source;

import app.upload.DispatchFunction;

import engine.MonitorStarter;

public interface AudioLoader {
  public static final EventKeys Companion = EventKeys.instance;

  Object fetch(DispatchFunction request, MonitorStarter continuation);
}
