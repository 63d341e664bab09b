/*
 * An abstract class with no members; PositioningDevice extends it as one kind of scan state.
 */
package app.sytarel.ui;

public abstract class ScanState {
}
