/*
 * Callback for one view state change, carrying the ScreenState, config, ids, title and extra
 * arguments.
 */
package app.ui.form;

import java.util.Set;

public interface ViewStateListener {
   void onStateChanged(boolean modifier, ScreenState screen, e1.l_2 config, Set id, ElementIdentifier title, int callback, int description, S0.o_2 options, int item);
}
