/*
 * Callback that receives an int action code together with the view involved.
 */
package ui.toggle;

import android.view.View;

public interface OnVoucherActionListener {
    void onAction(int action, View view);
}
