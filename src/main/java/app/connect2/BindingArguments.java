/*
 * Static table of twelve binding variable names keyed 0 to 11, filled once when the class loads.
 */
package app.connect2;

import android.util.SparseArray;

public abstract class BindingArguments {

    public static final SparseArray<String> bindingVariables;

    static {
        // An initial capacity of 12 equals the number of puts below, so the array does not grow
        // during setup.
        SparseArray<String> sparseArray = new SparseArray<>(12);
        bindingVariables = sparseArray;
        // Key 0 is "_all"; keys 1 to 11 hold the remaining names in alphabetical order.
        sparseArray.put(0, "_all");
        bindingVariables.put(1, "body");
        bindingVariables.put(2, "connectCode");
        bindingVariables.put(3, "connectErrorViewModel");
        bindingVariables.put(4, "dataModel");
        bindingVariables.put(5, "errorViewModel");
        bindingVariables.put(6, "fragment");
        bindingVariables.put(7, "isButtonClickable");
        bindingVariables.put(8, "organizationName");
        bindingVariables.put(9, "promptInputViewModel");
        bindingVariables.put(10, "state");
        bindingVariables.put(11, "viewModel");
    }
}
