/*
 * A memberless abstract base shared by the display, camera-disabled, persistent and no-warning
 * types.
 */
package app.sytarel.warning;

public abstract class SytarelWarning {
}
