/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.event;

public interface EventMarker {
}
