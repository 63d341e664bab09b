/*
 * Single-method callback that receives an int action id and a View, so a lambda can implement it.
 */
package app.view.listener;

import android.view.View;

public interface OnViewActionListener {

    void onViewAction(int actionId, View view);
}
