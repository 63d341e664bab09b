/*
 * Three event priorities; EventFactory builds events only with DEFAULT and VERY_LOW.
 */
package app.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
