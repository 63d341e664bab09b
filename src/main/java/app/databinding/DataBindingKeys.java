package app.databinding;

import android.util.SparseArray;

/**
 * Utility object for data binding.
 */
public abstract class DataBindingKeys {

    /**
     * SparseArray mapping binding IDs to their property names.
     */
    public static final SparseArray idToName;

    static {
        // Keys are binding IDs, values the property names they stand for; zero maps to "_all".
        SparseArray initial = new SparseArray(6);
        initial.put(0, "_all");
        initial.put(28, "dataModel");
        initial.put(8257536, "fragment");
        initial.put(41, "isButtonClickable");
        initial.put(97, "state");
        initial.put(101, "viewModel");
        idToName = initial;
    }
}
