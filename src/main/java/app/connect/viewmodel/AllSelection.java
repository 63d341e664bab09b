/*
 * Singleton ConnectEvents subtype without members, reached through INSTANCE.
 */
package app.connect.viewmodel;

public final class AllSelection extends ConnectEvents {
    public static final AllSelection INSTANCE = new AllSelection();
}
