/*
 * Feature navigation graph that passes its Context and NavGraphId straight to FeatureNavGraph; the
 * nested Companion has no members and only backs the static Companion field.
 */
package app.analytics.store;

import android.content.Context;

public final class AnalyticsStore extends navgraph.FeatureNavGraph {
    public static final Companion Companion = new Companion();

    public AnalyticsStore(Context context, navgraph.NavGraphId dependency) {
        super(context, dependency);
    }

    public static final class Companion {
    }
}
