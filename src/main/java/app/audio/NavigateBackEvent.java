package app.audio;

/**
 * Has no fields or methods (the companion that PlaybackState creates).
 */
public final class NavigateBackEvent {
}
