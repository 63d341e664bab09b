package loader;

import android.view.View;

/**
 * Binding adapters for views.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** Shows the view when visible is true, else takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setFocusListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }
}
