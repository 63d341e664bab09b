/*
 * Combined contract for a form field's view model. It takes errors and events as an
 * EditableController and receives screen changes through onStateChanged. It exposes title,
 * loading, items, current item, options, hide and description as StateFlows, along with setters
 * for selection and hidden.
 */
package app.ui.form;

import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

// Kind: INTERFACE
// Signature: java.lang.Object, EditableController, ViewStateListener
public interface FormViewModel extends EditableController, ViewStateListener {

   /**
    * Redeclares the ViewStateListener callback with the same parameters.
    */
   @Override
   void onStateChanged(boolean modifier, ScreenState screen, e1.l_2 config, Set id, ElementIdentifier title, int callback, int description, S0.o_2 options, int item);

   FieldState createFieldState(String text);

   f1.i_2 getDropdownState();

   StateFlow getTitleFlow();

   boolean isSubmitting();

   StateFlow getLoadingFlow();

   StateFlow getContentDescription();

   void setSelection(StringChange selection);

   void setHidden(boolean hidden);

   N1.D_2 getFormState();

   StateFlow getCurrentItemFlow();

   StateFlow getDescriptionFlow();

   StateFlow getHideFlow();

   int getMaxLength();

   StateFlow getItemsFlow();

   int getCurrentIndex();

   StateFlow getOptionsFlow();
}
