/*
 * An empty final class with no fields or methods; only its type can be used.
 */
package app.sytarel.ui;

public final class ScanScreenPlaceholder {
}
