package adapters;

import android.view.View;

/**
 * Binding adapter for an action button that waits on loading: while loading it takes no clicks.
 */
public final class ActivityExtensions {
    private ActivityExtensions() {
    }

    public static void bindClickListener(View view, View.OnClickListener listener, boolean loading) {
        view.setOnClickListener(loading ? null : listener);
    }
}
