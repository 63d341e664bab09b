/*
 * Singleton constant field state whose only rule of its own is isRequired false. Everything else
 * comes from ConstantFieldState.
 */
package app.ui.form;

// Kind: CLASS
// Signature: app.ui.form.ConstantFieldState
public final class NeverValidState extends ConstantFieldState {
   public static final NeverValidState INVALID = new NeverValidState();

   public final boolean isRequired() {
      return false;
   }
}
