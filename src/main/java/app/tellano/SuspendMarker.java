/*
 * Final class declaring no fields or methods of its own.
 */
package app.tellano;

public final class SuspendMarker {
}
