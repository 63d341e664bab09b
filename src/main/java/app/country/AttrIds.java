package app.country;

/**
 * The theme attributes that the shared UI bindings read (Material Components' own).
 */
public final class AttrIds {
    public static final int textAppearanceHeadline2 = com.google.android.material.R.attr.textAppearanceHeadline2;
    public static final int textAppearanceHeadline4 = com.google.android.material.R.attr.textAppearanceHeadline4;
    public static final int colorOnSurface = com.google.android.material.R.attr.colorOnSurface;
    public static final int colorOnSurfaceVariant = com.google.android.material.R.attr.colorOnSurfaceVariant;

    private AttrIds() {
    }
}
