package app.handler;

import android.view.View;

/**
 * Receives a click with the id that its listener was made with.
 */
public interface ClickHandler {
    void handleClick(int sourceId, View view);
}
