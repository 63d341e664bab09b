/*
 * Maps data binding variable ids 0 to 8 to their names in a SparseArray sized for nine entries.
 * Ids outside that range, such as 46 and 101 used by the bindings here, have no entry.
 */
package app.databinding.generated;

import android.util.SparseArray;

public abstract class DataBindingKeys {
    public static final SparseArray<String> keyNames;

    static {
        SparseArray<String> sKeyValues;
        sKeyValues = new SparseArray(9);
        sKeyValues.put(0, "_all");
        sKeyValues.put(1, "data");
        sKeyValues.put(2, "dataModel");
        sKeyValues.put(3, "fragment");
        sKeyValues.put(4, "isButtonClickable");
        sKeyValues.put(5, "onBackPressed");
        sKeyValues.put(6, "state");
        sKeyValues.put(7, "title");
        sKeyValues.put(8, "viewModel");
        keyNames = sKeyValues;
    }
}
