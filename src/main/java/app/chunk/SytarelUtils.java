/*
 * Empty final class with no members beyond an implicit public constructor.
 */
package app.chunk;

public final class SytarelUtils {
}
