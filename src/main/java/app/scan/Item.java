/*
 * Abstract base type with no members, used as the value type that SetItemJob publishes to the UI
 * state.
 */
package app.scan;

public abstract class Item {}
