/*
 * Contract for a screen as seen by a form element. It provides enabled and visible flags, a state
 * flow, its FlowProvider controller, callbacks, a config identifier and a setter for a map of
 * extras.
 */
package app.ui.form;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

// Kind: INTERFACE
// Signature: java.lang.Object
public interface ScreenState {

   boolean isEnabled();

   dp.c_2 getCallbacks();

   StateFlow getFlow();

   FlowProvider getController();

   boolean isVisible();

   void setExtras(Map extras);

   ElementIdentifier getConfig();
}
