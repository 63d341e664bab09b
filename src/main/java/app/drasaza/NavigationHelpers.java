/*
 * Empty final class with no fields or methods.
 */
package app.drasaza;

public final class NavigationHelpers {
}
