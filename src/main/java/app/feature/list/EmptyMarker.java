/*
 * Empty class with no fields, methods or declared constructor.
 */
package app.feature.list;

public final class EmptyMarker {
}
