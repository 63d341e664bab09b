package app.singletons;

/**
 * Common parent of the banner events that the banner view model emits.
 */
public abstract class BannerEvent {
}
