/*
 * Stateless singleton, reached through INSTANCE, typed as BaseCollector and CancelableMarker.
 */
package app.dashboard.home;

import app.base3.CancelableMarker;

public final class EmptyReceiver extends BaseCollector implements CancelableMarker {
    public static final EmptyReceiver INSTANCE = new EmptyReceiver();
}
