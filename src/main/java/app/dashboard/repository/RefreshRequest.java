/*
 * An empty marker type whose instances differ only by identity.
 */
package app.dashboard.repository;

public final class RefreshRequest {
}
