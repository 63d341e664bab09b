/*
 * Value holding one int taken as remainingAttempts; PlaybackAction builds it from the current
 * position when idle and enabled. Equality compares only that int, which is also the hash, and
 * toString prints it as Playable(remainingAttempts=n).
 */
package app.audio;

import app.text.StringBuilders;

public final class LoadingState extends PlaybackState {
    public final int remainingAttempts;

    public LoadingState(final int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof LoadingState && this.remainingAttempts == ((LoadingState)o).remainingAttempts);
    }

    @Override
    public final int hashCode() {
        return this.remainingAttempts;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Playable(remainingAttempts=");
        return StringBuilders.appendAndBuild(this.remainingAttempts, ")", sb);
    }
}
