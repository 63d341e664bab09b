/*
 * BannerEvent subtype without state, offered through a static INSTANCE field.
 */
package app.singletons;

public final class UpcomingBooking extends BannerEvent {
    public static final UpcomingBooking INSTANCE = new UpcomingBooking();
}
