/*
 * Reports whether something is active and lets callers shut it down.
 */
package app.network;

public interface Lifecycle2 {
    boolean isActive();

    void shutdown();
}
