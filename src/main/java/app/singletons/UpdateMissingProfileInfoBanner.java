/*
 * Stateless BannerEvent subtype; INSTANCE holds an object made at class load.
 */
package app.singletons;

public final class UpdateMissingProfileInfoBanner extends BannerEvent {
    public static final UpdateMissingProfileInfoBanner INSTANCE = new UpdateMissingProfileInfoBanner();
}
