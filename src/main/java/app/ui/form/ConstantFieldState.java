/*
 * Base for fixed states that carry no message. They are never blank, always have text, are invalid
 * for either showErrors value, and return null from getResult. Subclasses only choose isRequired.
 */
package app.ui.form;

// Kind: CLASS
// Signature: java.lang.Object, FieldState
public abstract class ConstantFieldState implements FieldState {

   public final boolean isBlank() {
      return false;
   }

   public final boolean isValid(boolean showErrors) {
      return false;
   }

   public final boolean hasText() {
      return true;
   }

   public final ResourceText getResult() {
      return null;
   }
}
