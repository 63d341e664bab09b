/*
 * Marker interface with no members that a type can implement.
 */
package app.flow.sittings;

public interface ResultMarker {
}
