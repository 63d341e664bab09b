package bindings;

import android.view.View;

/**
 * A binding's click callback: the id of the view's listener and the clicked view.
 */
public interface ItemClickHandler {
    void onItemClick(int sourceId, View view);
}
