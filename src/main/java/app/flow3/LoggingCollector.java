/*
 * Singleton BaseCollector that is also a CancelableMarker and adds no members.
 */
package app.flow3;

import app.base3.CancelableMarker;

public final class LoggingCollector extends BaseCollector implements CancelableMarker {

    public static final LoggingCollector INSTANCE = new LoggingCollector();
}
