package app.binding;

// Data-binding variable ids mapped to their names.
public abstract class BindingKeys  {

  /**
   * Indexed by binding id; index 0, "_all", stands for every variable at once.
   */
  public static final android.util.SparseArray bindingKeys;

  static {
      // The initial capacity of 18 matches the ids 0 through 17 put below, so adding an id means
      // adding a put here.
      bindingKeys = new android.util.SparseArray(18);
      bindingKeys.put(0, "_all");
      bindingKeys.put(1, "dataModel");
      bindingKeys.put(2, "errorViewModel");
      bindingKeys.put(3, "fragment");
      bindingKeys.put(4, "headerViewModel");
      bindingKeys.put(5, "isButtonClickable");
      bindingKeys.put(6, "isEnabledLiveData");
      bindingKeys.put(7, "item");
      bindingKeys.put(8, "onBackClickListener");
      bindingKeys.put(9, "onBackClicked");
      bindingKeys.put(10, "onGetCertificateClicked");
      bindingKeys.put(11, "onPayClicked");
      bindingKeys.put(12, "payBtnText");
      bindingKeys.put(13, "paymentHeaderViewModel");
      bindingKeys.put(14, "state");
      bindingKeys.put(15, "text");
      bindingKeys.put(16, "viewModel");
      bindingKeys.put(17, "voucherInputViewModel");
  }
}
