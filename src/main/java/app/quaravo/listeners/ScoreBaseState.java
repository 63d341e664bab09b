/*
 * Empty abstract base for score states; ScoreHiddenState extends it.
 */
package app.quaravo.listeners;

public abstract class ScoreBaseState {
}
