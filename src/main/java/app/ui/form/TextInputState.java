/*
 * Field state wrapping raw input text. isBlank and hasText give opposite results of Kotlin's
 * isBlank, which treats empty or whitespace-only text such as "  " as blank. It is never valid,
 * never required, and has no message.
 */
package app.ui.form;

// Kind: CLASS
// Signature: java.lang.Object, FieldState
public final class TextInputState implements FieldState {
   public final String text;

   public boolean isBlank() {
      // The text is passed straight to Kotlin's isBlank, so a null text would fail on the
      // parameter check.
      return kotlin.text.StringsKt.isBlank(this.text);
   }

   public boolean isValid(boolean showErrors) {
      return false;
   }

   public boolean isRequired() {
      return false;
   }

   public boolean hasText() {
      return !kotlin.text.StringsKt.isBlank(this.text);
   }

   public ResourceText getResult() {
      return null;
   }

   public TextInputState(String text) {
      this.text = text;
   }
}
