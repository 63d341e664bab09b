package app.bindingkeys;

import com.valviren.R;

/**
 * The styles that the sign-in dialogs use.
 */
public final class StyleResources {
    public static final int Theme_ESCore_PaddedDialog = R.style.Theme_ESCore_PaddedDialog;

    private StyleResources() {
    }
}
