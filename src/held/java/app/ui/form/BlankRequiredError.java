/*
 * Field state for an empty input: isBlank is always true and isValid is false whatever showErrors
 * is.
 */
package app.ui.form;

// Kind: CLASS
// Signature: app.ui.form.BaseFieldState
public final class BlankRequiredError extends BaseFieldState {
   /**
    * Shared instance. Its message uses a fixed resource id with null format arguments.
    */
   public static final BlankRequiredError BLANK_REQUIRED = new BlankRequiredError(Ro.g.stripe_blank_and_required, null);

   public boolean isBlank() {
      return true;
   }

   public boolean isValid(boolean showErrors) {
      return false;
   }

   public BlankRequiredError(int resId, Object[] formatArgs) {
      super(resId, formatArgs);
   }
}
