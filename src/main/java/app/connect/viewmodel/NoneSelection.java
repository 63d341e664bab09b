/*
 * Singleton ConnectEvents subtype without members, reached through INSTANCE.
 */
package app.connect.viewmodel;

public final class NoneSelection extends ConnectEvents {
    public static final NoneSelection INSTANCE = new NoneSelection();
}
