/*
 * Shares one ErrorCodeException created once when the class loads.
 */
package app.connect2;

public abstract class ConnectCompanion {
    public static final ErrorCodeException Companion = new ErrorCodeException();
}
