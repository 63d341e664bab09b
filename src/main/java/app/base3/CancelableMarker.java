package app.base3;

/**
 * Marks the state types that stand for work still running, which a screen may cancel or shows as loading.
 */
public interface CancelableMarker {
}
