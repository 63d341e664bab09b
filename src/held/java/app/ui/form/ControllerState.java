/*
 * Read-only view of a controller: an enabled flag, a title and subtitle as StateFlows, and a
 * config identifier.
 */
package app.ui.form;

import kotlinx.coroutines.flow.StateFlow;

// Kind: INTERFACE
// Signature: java.lang.Object
public interface ControllerState {

   boolean isEnabled();

   StateFlow getSubtitle();

   StateFlow getTitle();

   ElementIdentifier getConfig();
}
