/*
 * Singleton constant field state that differs from its base only by reporting isRequired as true.
 * Validity, blankness, text and result all come from ConstantFieldState.
 */
package app.ui.form;

// Kind: CLASS
// Signature: app.ui.form.ConstantFieldState
public final class AlwaysValidState extends ConstantFieldState {
   public static final AlwaysValidState VALID = new AlwaysValidState();

   public final boolean isRequired() {
      return true;
   }
}
