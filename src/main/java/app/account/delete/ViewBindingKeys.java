/*
 * Lookup from integer binding ids 0 to 4 to their variable names, filled once at class load.
 */
package app.account.delete;

import android.util.SparseArray;

public abstract class ViewBindingKeys {
    
    public static final SparseArray<String> keyNames = new SparseArray<String>(5);

    static {
        keyNames.put(0, "_all");
        keyNames.put(1, "dataModel");
        keyNames.put(2, "isButtonClickable");
        keyNames.put(3, "state");
        keyNames.put(4, "viewModel");
    }
}
