/*
 * Abstract binding with no views or variables; its constructor forwards the arguments in the
 * base's order.
 */
package app.databinding2;

import android.view.View;

public abstract class NavHostActivityBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public NavHostActivityBinding(int localFieldCount, View root, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }
}
