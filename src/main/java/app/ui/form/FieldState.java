/*
 * Contract that every form field state implements. It covers blank and text checks, validity given
 * whether errors are shown, a required flag, and a ResourceText message that some states return as
 * null.
 */
package app.ui.form;

// Kind: INTERFACE
// Signature: java.lang.Object
public interface FieldState {

   boolean isBlank();

   boolean isValid(boolean showErrors);

   boolean isRequired();

   boolean hasText();

   ResourceText getResult();
}
