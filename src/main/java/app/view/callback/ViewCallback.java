/*
 * Callback contract that binds a View for an integer view type.
 */
package app.view.callback;

import android.view.View;

public interface ViewCallback {

    void bindView(int viewType, View target);
}
