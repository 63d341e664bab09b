/*
 * Builds a SparseArray at class load that maps the ids 0 to 4 to name strings, with id 0 holding
 * "_all".
 */
package app.binding2;

import android.util.SparseArray;

public abstract class SmallBindingKeys {

    public static final SparseArray bindingNames = new SparseArray<>(5);

    static {
        bindingNames.put(0, "_all");
        bindingNames.put(1, "dataModel");
        bindingNames.put(2, "isButtonClickable");
        bindingNames.put(3, "state");
        bindingNames.put(4, "viewModel");
    }
}
