/*
 * Three kinds of interaction: a click, a selection and a text change.
 */
package app.analytics2;

/**
 * Interaction types.
 */
public enum InteractionType {
    CLICK,
    SELECTED,
    TEXT_CHANGED
}
