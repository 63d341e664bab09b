/*
 * Holds the application Context and two Clock instances, named wall and monotonic, which
 * BackendRegistry copies into each backend it creates.
 */
package backend;

import android.content.Context;

import clock.Clock;

public final class BackendDependencies {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public BackendDependencies(Context context0, Clock clock0, Clock clock1) {
        this.applicationContext = context0;
        this.wallClock = clock0;
        this.monotonicClock = clock1;
    }
}
