package app.deeplink2;

/**
 * What a deep link resolves to: a destination of the app ({@link DeepLinkTarget}) or
 * {@link NoDestination}.
 */
public interface FirstEventMarker {
}
