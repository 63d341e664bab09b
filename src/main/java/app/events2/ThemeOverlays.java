/*
 * Names the style resource ids of the dashboard's theme overlays inside this package, one constant
 * per R.style field with the same int. Cards are themed per skill by picking one of these ids.
 */
package app.events2;

import com.valviren.R;

/**
 * The theme overlays that the dashboard's cards are inflated with, per skill.
 */
public final class ThemeOverlays {
    public static final int ThemeOverlay_ESDashboard_Notification_ResendAnswers = R.style.ThemeOverlay_ESDashboard_Notification_ResendAnswers;
    /**
     * The ESCore overlays and the ESDashboard overlays each come in Writing, CoreSkills and
     * Speaking forms. The Uncertified overlays cover core, writing and SPOKEN.
     */
    public static final int ThemeOverlay_ESCore_Writing = R.style.ThemeOverlay_ESCore_Writing;
    public static final int ThemeOverlay_ESCore_CoreSkills = R.style.ThemeOverlay_ESCore_CoreSkills;
    public static final int ThemeOverlay_ESCore_Speaking = R.style.ThemeOverlay_ESCore_Speaking;
    public static final int ThemeOverlay_ESDashboard_CoreSkills = R.style.ThemeOverlay_ESDashboard_CoreSkills;
    public static final int ThemeOverlay_ESDashboard_Writing = R.style.ThemeOverlay_ESDashboard_Writing;
    public static final int ThemeOverlay_ESDashboard_Speaking = R.style.ThemeOverlay_ESDashboard_Speaking;
    public static final int ThemeOverlay_ESDashboard_UncertifiedCore = R.style.ThemeOverlay_ESDashboard_UncertifiedCore;
    public static final int ThemeOverlay_ESDashboard_UncertifiedWriting = R.style.ThemeOverlay_ESDashboard_UncertifiedWriting;
    public static final int ThemeOverlay_ESDashboard_UncertifiedSPOKEN = R.style.ThemeOverlay_ESDashboard_UncertifiedSPOKEN;

    /**
     * The private constructor keeps this holder from being created.
     */
    private ThemeOverlays() {
    }
}
