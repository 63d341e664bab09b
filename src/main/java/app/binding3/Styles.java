package app.binding3;

import com.valviren.R;

/** The score display's theme overlays, one per assessment skill. */
public final class Styles {
    public static final int ThemeOverlay_ESCore_Speaking = R.style.ThemeOverlay_ESCore_Speaking;
    public static final int ThemeOverlay_ESCore_CoreSkills = R.style.ThemeOverlay_ESCore_CoreSkills;
    public static final int ThemeOverlay_ESCore_Writing = R.style.ThemeOverlay_ESCore_Writing;

    private Styles() {
    }
}
