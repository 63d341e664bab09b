package app.databinding2;

import android.view.View;

/**
 * Host-activity binding with no variables. It only carries the root view.
 */
public abstract class NavHostActivityBinding extends androidx.databinding.r_2 {

  public static final int DEFAULT_VALUE = 0;

  public NavHostActivityBinding(int localFieldCount, View root, Object bindingComponent) {
    super(localFieldCount, root, bindingComponent);
  }
}
