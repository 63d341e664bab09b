package app.country;

import com.valviren.R;

/**
 * The language test's core-skills themes, which its area falls back to when no theme is stored.
 */
public final class ThemeStyles {
    public static final int ThemeOverlay_ES_CoreSkills = R.style.ThemeOverlay_ES_CoreSkills;
    public static final int ThemeOverlay_ES_CoreSkillsDialog = R.style.ThemeOverlay_ES_CoreSkillsDialog;
    // The pre-flight checks' complete screen takes the speaking and writing flows' overlays too.
    public static final int ThemeOverlay_ES_Speaking = R.style.ThemeOverlay_ES_Speaking;
    public static final int ThemeOverlay_ES_Writing = R.style.ThemeOverlay_ES_Writing;

    private ThemeStyles() {
    }
}
