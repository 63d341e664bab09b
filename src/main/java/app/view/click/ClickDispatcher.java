/*
 * Receives a click together with the index of the clicked item.
 */
package app.view.click;

import android.view.View;

public interface ClickDispatcher {
    void dispatchClick(int i, View view);
}
