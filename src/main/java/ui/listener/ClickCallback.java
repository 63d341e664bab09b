/*
 * Callback given an item's position and its view when that item is clicked.
 */
package ui.listener;

import android.view.View;

public interface ClickCallback {
    void onItemClick(int position, View view);
}
