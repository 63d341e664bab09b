package app.country;

import com.valviren.R;

/**
 * The language test's core-skills themes, which its area falls back to when no theme is stored.
 */
public final class ThemeStyles {
    public static final int ThemeOverlay_ES_CoreSkills = R.style.ThemeOverlay_ES_CoreSkills;
    public static final int ThemeOverlay_ES_CoreSkillsDialog = R.style.ThemeOverlay_ES_CoreSkillsDialog;

    private ThemeStyles() {
    }
}
