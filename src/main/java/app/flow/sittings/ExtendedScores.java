/*
 * Sitting subtype that adds no members of its own.
 */
package app.flow.sittings;

public interface ExtendedScores extends Sitting {
}
