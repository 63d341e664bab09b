/*
 * An abstract class with no fields or methods, usable only as a supertype.
 */
package app.sytarel.ui;

public abstract class ScanStateBase {
}
