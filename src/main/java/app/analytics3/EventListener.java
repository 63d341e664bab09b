/*
 * Callback for an event delivered with a name, event string and bundle, without a timestamp.
 */
package app.analytics3;

import android.os.Bundle;

public interface EventListener {

  public void onEvent(String name, String event, Bundle bundle);
}
