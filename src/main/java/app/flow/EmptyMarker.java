/*
 * Final class that declares no fields or methods, so its instances carry no state.
 */
package app.flow;

public final class EmptyMarker {
}
