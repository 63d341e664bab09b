package binders;

import com.google.android.material.button.MaterialButton;

/**
 * Binding adapters for buttons.
 */
public final class ButtonBindings {
    private ButtonBindings() {
    }

    /** Shows the string resource as the button's label; 0 leaves the label as it is. */
    public static void setTextResource(MaterialButton button, int textRes) {
        if (textRes != 0) {
            button.setText(textRes);
        }
    }
}
