/*
 * Declares no fields or methods; only the implicit default constructor exists.
 */
package app.core3;

public final class EmptyHolder {
}
