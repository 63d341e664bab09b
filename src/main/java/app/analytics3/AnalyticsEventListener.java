/*
 * Callback for an event that is delivered with a name, event string, bundle and timestamp.
 */
package app.analytics3;

import android.os.Bundle;

public interface AnalyticsEventListener {

  void onEvent(String name, String event, Bundle bundle, long timestamp);
}
