/*
 * Maps the integer binding keys 0 to 8 to property name strings, filled once when the class loads.
 */
package app.binding3;

import android.util.SparseArray;

public abstract class BindingKeys {
    /**
     * A capacity of 9 matches the nine keys put below, and putting keys in ascending order appends
     * them without shifting.
     */
    public static final SparseArray<String> keyNames = new SparseArray<>(9);

    static {
        keyNames.put(0, "_all");
        keyNames.put(1, "cefrLevel");
        keyNames.put(2, "certificateCTALayoutAlpha");
        keyNames.put(3, "dataModel");
        keyNames.put(4, "getCertificateState");
        keyNames.put(5, "isButtonClickable");
        keyNames.put(6, "scoreDisplayState");
        keyNames.put(7, "state");
        keyNames.put(8, "viewModel");
    }
}
