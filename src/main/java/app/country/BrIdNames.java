/*
 * Maps data-binding ids 0 to 4 to their variable names in a SparseArray, with id 0 as "_all".
 */
package app.country;

import android.util.SparseArray;

public abstract class BrIdNames {
    public static final SparseArray<String> bindingKeys = new SparseArray<>(5);

    static {
        bindingKeys.put(0, "_all");
        bindingKeys.put(1, "dataModel");
        bindingKeys.put(2, "isButtonClickable");
        bindingKeys.put(3, "state");
        bindingKeys.put(4, "viewModel");
    }
}
