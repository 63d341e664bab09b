/*
 * A Callback implementation that declares no members of its own.
 */
package app.core3;

import app.callbacks.Callback;

public final class CallbackStub implements Callback {
}
