/*
 * A callback that receives an index and a view; ClickForwarder always passes 1.
 */
package app.ui.listeners;

import android.view.View;

public interface IndexedViewListener {
    void onItemClick(int i, View view);
}
