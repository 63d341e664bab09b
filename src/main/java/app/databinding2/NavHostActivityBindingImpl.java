/*
 * Binding with no variables and no observed fields. setVariable returns true for every id without
 * storing anything, onFieldChange ignores all changes, and executeBindings only clears the dirty
 * flag. The flag therefore just records whether invalidateAll has asked for a pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import app.assessment.ViewIds;

public final class NavHostActivityBindingImpl extends NavHostActivityBinding  {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.nav_host_fragment, 1);
  }

  /**
   * Starts at 0, so hasPendingBindings is false until invalidateAll sets it.
   */
  public long dirtyFlags;
  public NavHostActivityBindingImpl(int localFieldCount, View root, Object bindingComponent) {
    super(localFieldCount, root, bindingComponent);
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks the binding dirty, so i() reports true until executeBindings() runs.
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
