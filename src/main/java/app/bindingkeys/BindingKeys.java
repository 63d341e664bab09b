/*
 * Builds, once when the class loads, a static table from binding variable ids to the names layouts
 * use for them; the ids run from 0 to 15 without gaps, and the names follow the ids in
 * alphabetical order.
 */
package app.bindingkeys;

import android.util.SparseArray;

public abstract class BindingKeys {
    // Binding variable ids mapped to their variable names.
    public static final SparseArray keys;

    static {
        // Initial capacity 16 equals the number of entries put below, and a lookup of any id
        // outside 0 to 15 finds nothing.
        SparseArray sparseArray = new SparseArray<>(16);
        keys = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "authFragment");
        sparseArray.put(2, "dataModel");
        sparseArray.put(3, "emailCollectionViewModel");
        sparseArray.put(4, "emailInputViewModel");
        sparseArray.put(5, "fragment");
        sparseArray.put(6, "isButtonClickable");
        sparseArray.put(7, "onBackClicked");
        sparseArray.put(8, "onCancelClicked");
        sparseArray.put(9, "onClick");
        sparseArray.put(10, "onCreateAccountClicked");
        sparseArray.put(11, "onResetPasswordClicked");
        sparseArray.put(12, "passwordCollectionViewModel");
        sparseArray.put(13, "socialViewModel");
        sparseArray.put(14, "state");
        sparseArray.put(15, "viewModel");
    }
}
