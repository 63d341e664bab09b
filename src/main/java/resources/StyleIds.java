package resources;

import com.valviren.R;

/**
 * The styles that the payment wall dialog sets on itself.
 */
public final class StyleIds {
    public static final int ThemeOverlay_ES_TordaRiaDialog = R.style.ThemeOverlay_ES_TordaRiaDialog;
    public static final int ThemeOverlay_ES_CardInputDialog = R.style.ThemeOverlay_ES_CardInputDialog;

    private StyleIds() {
    }
}
