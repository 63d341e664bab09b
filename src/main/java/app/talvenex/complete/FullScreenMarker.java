/*
 * Empty final class with no fields, so its instances can differ only by identity.
 */
package app.talvenex.complete;

public final class FullScreenMarker {
}
