/*
 * Keeps the ConnectEventLogger given at construction in a public final field.
 */
package app.connect;

public final class ConnectLoggerHolder {
    public final ConnectEventLogger logger;

    public ConnectLoggerHolder(ConnectEventLogger connectEventLogger) {
        this.logger = connectEventLogger;
    }
}
