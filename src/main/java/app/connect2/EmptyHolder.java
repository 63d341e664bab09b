/*
 * Final class with no fields or methods beyond the default constructor.
 */
package app.connect2;

public final class EmptyHolder {
}
