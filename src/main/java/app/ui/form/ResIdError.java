/*
 * Field state carrying only a resource id and no format arguments. It is never blank, and isValid
 * is true only when showErrors is false, so the state counts as invalid once errors are shown.
 */
package app.ui.form;

// Kind: CLASS
// Signature: app.ui.form.BaseFieldState
public final class ResIdError extends BaseFieldState {
   public final int resId;

   public boolean isBlank() {
      return false;
   }

   public boolean isValid(boolean showErrors) {
      return !showErrors;
   }

   public int getResId() {
      return this.resId;
   }

   public ResIdError(int resId) {
      super(resId, null);
      this.resId = resId;
   }
}
