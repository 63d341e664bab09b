/*
 * Callback for a click that receives a position and the clicked view.
 */
package app.callbacks;

import android.view.View;

public interface OnViewClickListener {
    void onClick(int position, View view);
}
