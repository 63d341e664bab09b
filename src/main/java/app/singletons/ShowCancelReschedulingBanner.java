/*
 * BannerEvent subtype with no members, whose shared INSTANCE is built once on load.
 */
package app.singletons;

public final class ShowCancelReschedulingBanner extends BannerEvent {
    public static final ShowCancelReschedulingBanner INSTANCE = new ShowCancelReschedulingBanner();
}
