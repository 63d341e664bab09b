/*
 * Stateless BannerEvent subtype; its shared INSTANCE is created when the class loads.
 */
package app.singletons;

public final class MultipleWaitingRoomBookingsJoinable extends BannerEvent {
    public static final MultipleWaitingRoomBookingsJoinable INSTANCE = new MultipleWaitingRoomBookingsJoinable();
}
