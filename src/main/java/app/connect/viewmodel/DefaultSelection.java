/*
 * Singleton ConnectEvents subtype without members, reached through INSTANCE.
 */
package app.connect.viewmodel;

public final class DefaultSelection extends ConnectEvents {
    public static final DefaultSelection INSTANCE = new DefaultSelection();
}
