package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the camera-disabled cancel dialog on it.
 * Written from its caller (`RalleTroObserver`).
 */
public final class CameraDisabledEvent extends BannerEvent {
    public static final CameraDisabledEvent INSTANCE = new CameraDisabledEvent();
}
