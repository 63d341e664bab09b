package binders;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding adapters for the boxed text input: its editor action and its error text.
 */
public final class ByteBoolConverter {
    private ByteBoolConverter() {
    }

    public static void setOnEditorAction(TextView view, TextView.OnEditorActionListener listener) {
        view.setOnEditorActionListener(listener);
    }

    /** A null text clears the error. */
    public static void setError(TextInputLayout layout, String error) {
        layout.setError(error);
    }
}
