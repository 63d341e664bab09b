/*
 * Declares an empty companion class with no state or behaviour.
 */
package app.splash;

public final class SplashViewModelCompanion {
}
