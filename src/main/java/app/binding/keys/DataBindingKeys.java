/*
 * Maps integer ids to data binding variable names in one shared SparseArray filled by the static
 * initializer. Ids run without gaps from 0 ("_all") to 18 ("viewModel"), so the initial capacity
 * of 19 fits every entry. A lookup of 19 or above finds nothing.
 */
package app.binding.keys;

import android.util.SparseArray;

public abstract class DataBindingKeys {

  public static final SparseArray keysByLocalId = new SparseArray(19);

  static {
    keysByLocalId.put(0, "_all");
    keysByLocalId.put(1, "alphaLiveData");
    keysByLocalId.put(2, "currencyPickerItemDecoration");
    keysByLocalId.put(3, "currencyPickerViewModel");
    keysByLocalId.put(4, "dataModel");
    keysByLocalId.put(5, "emailTextHint");
    keysByLocalId.put(6, "errorViewModel");
    keysByLocalId.put(7, "fragment");
    keysByLocalId.put(8, "isButtonClickable");
    keysByLocalId.put(9, "item");
    keysByLocalId.put(10, "itemDecoration");
    keysByLocalId.put(11, "onBottomSheetClicked");
    keysByLocalId.put(12, "onCloseDialogClickListener");
    keysByLocalId.put(13, "onDismissClicked");
    keysByLocalId.put(14, "onEmailClicked");
    keysByLocalId.put(15, "onShareCodeClickedListener");
    keysByLocalId.put(16, "state");
    keysByLocalId.put(17, "title");
    keysByLocalId.put(18, "viewModel");
  }
}
