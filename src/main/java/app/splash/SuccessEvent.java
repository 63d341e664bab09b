/*
 * Singleton SplashUiState. Any SuccessEvent equals any other, hashCode is a fixed constant to
 * match, and toString reports "DataLoaded" rather than the class name.
 */
package app.splash;

public final class SuccessEvent extends SplashUiState {
    public static final SuccessEvent INSTANCE = new SuccessEvent();

    @Override
    public final boolean equals(Object other) {

        if (this != other) {
            return other instanceof SuccessEvent;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {

        return 23105514;
    }

    @Override
    public final String toString() {

        return "DataLoaded";
    }
}
