package app.analytics2;

/**
 * Interaction input source types.
 */
public enum SourceType {
    /**
     * Whether an input came from the user or was inferred.
     */
    MANUAL,
    INFERENCE
}
