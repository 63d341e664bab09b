/*
 * Stateless BannerEvent subtype, reached through the one static INSTANCE field.
 */
package app.singletons;

public final class ShowMissingProfileInfoBanner extends BannerEvent {
    public static final ShowMissingProfileInfoBanner INSTANCE = new ShowMissingProfileInfoBanner();
}
