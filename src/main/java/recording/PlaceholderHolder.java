/*
 * Empty final class with no fields or methods.
 */
package recording;

public final class PlaceholderHolder {
}
