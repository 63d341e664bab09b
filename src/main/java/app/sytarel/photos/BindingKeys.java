/*
 * Maps binding ids 0 to 6 to property name strings in a SparseArray created with room for exactly
 * those seven entries and filled once at class load.
 */
package app.sytarel.photos;

import android.util.SparseArray;

public abstract class BindingKeys
{
    public static final SparseArray keyNames = new SparseArray(7);

    static {
        BindingKeys.keyNames.put(0, "_all");
        BindingKeys.keyNames.put(1, "dataModel");
        BindingKeys.keyNames.put(2, "imageGridItem");
        BindingKeys.keyNames.put(3, "isButtonClickable");
        BindingKeys.keyNames.put(4, "itemSyveRexList");
        BindingKeys.keyNames.put(5, "state");
        BindingKeys.keyNames.put(6, "viewModel");
    }
}
