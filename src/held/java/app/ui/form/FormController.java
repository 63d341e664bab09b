/*
 * Contract for a text field controller. It covers text transforms (resolve, format, localize), min
 * and max length limits, error and visibility flows, a label and title resource, and
 * createFieldState, which turns input text into a FieldState.
 */
package app.ui.form;

import kotlinx.coroutines.flow.MutableStateFlow;

// Kind: INTERFACE
// Signature: java.lang.Object
public interface FormController {

   String resolveText(String text);

   String formatMessage(String text);

   MutableStateFlow getErrorFlow();

   MutableStateFlow getVisibleFlow();

   N1.D_2 getFormState();

   String getLabel();

   int getMaxLength();

   String localize(String text);

   int getMinLength();

   FieldState createFieldState(String text);

   Integer getTitleRes();
}
