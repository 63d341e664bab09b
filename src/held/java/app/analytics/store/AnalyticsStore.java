package app.analytics.store;

import android.content.Context;

public final class AnalyticsStore extends G3.a_2 {
    public static final Companion Companion = new Companion();

    public AnalyticsStore(Context context, Ql.a_2 dependency) {
        // Adds nothing to the parent; context and dependency pass straight through.
        super(context, dependency);
    }
}
