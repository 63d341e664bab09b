package features;

/**
 * The theme attributes that the dashboard's score card reads (Material Components' own).
 */
public final class ThemeAttrs {
    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;

    private ThemeAttrs() {
    }
}
