package app.camera;

/**
 * The camera check's events (no file declared the base): {@link SytarelMode}'s three, which the screen's observer
 * takes on to the room scan, the rules or the face-not-clear dialog.
 */
public abstract class CameraSytarelEvent {
}
