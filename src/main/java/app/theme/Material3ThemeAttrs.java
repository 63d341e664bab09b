/*
 * Pairs a fixed int array with 53 named index constants, each giving the position of its attribute
 * within that array. A name is used by reading the array at its index:
 * ThemeAdapterMaterial3Theme_colorError is 2, so it selects ThemeAdapterMaterial3Theme[2], the
 * third value. The constants and the array are fixed together, so the position of each array value
 * must always agree with the constant that names it.
 */
package app.theme;

/**
 * Because the class is abstract and has only static members, it is never instantiated and is used
 * only through its constants.
 */
public abstract class Material3ThemeAttrs {

    // Indices into ThemeAdapterMaterial3Theme
    public static final int ThemeAdapterMaterial3Theme_android_colorBackground = 0;
    /**
     * The two android_ entries come first. The remaining names follow in alphabetical order, which
     * matches the ascending order of the array values.
     */
    public static final int ThemeAdapterMaterial3Theme_android_fontFamily = 1;
    public static final int ThemeAdapterMaterial3Theme_colorError = 2;
    public static final int ThemeAdapterMaterial3Theme_colorErrorContainer = 3;
    public static final int ThemeAdapterMaterial3Theme_colorOnBackground = 4;
    public static final int ThemeAdapterMaterial3Theme_colorOnError = 5;
    public static final int ThemeAdapterMaterial3Theme_colorOnErrorContainer = 6;
    public static final int ThemeAdapterMaterial3Theme_colorOnPrimary = 7;
    public static final int ThemeAdapterMaterial3Theme_colorOnPrimaryContainer = 8;
    public static final int ThemeAdapterMaterial3Theme_colorOnSecondary = 9;
    public static final int ThemeAdapterMaterial3Theme_colorOnSecondaryContainer = 10;
    public static final int ThemeAdapterMaterial3Theme_colorOnSurface = 11;
    public static final int ThemeAdapterMaterial3Theme_colorOnSurfaceInverse = 12;
    public static final int ThemeAdapterMaterial3Theme_colorOnSurfaceVariant = 13;
    public static final int ThemeAdapterMaterial3Theme_colorOnTertiary = 14;
    public static final int ThemeAdapterMaterial3Theme_colorOnTertiaryContainer = 15;
    public static final int ThemeAdapterMaterial3Theme_colorOutline = 16;
    public static final int ThemeAdapterMaterial3Theme_colorOutlineVariant = 17;
    public static final int ThemeAdapterMaterial3Theme_colorPrimary = 18;
    public static final int ThemeAdapterMaterial3Theme_colorPrimaryContainer = 19;
    public static final int ThemeAdapterMaterial3Theme_colorPrimaryInverse = 20;
    public static final int ThemeAdapterMaterial3Theme_colorSecondary = 21;
    public static final int ThemeAdapterMaterial3Theme_colorSecondaryContainer = 22;
    public static final int ThemeAdapterMaterial3Theme_colorSurface = 23;
    public static final int ThemeAdapterMaterial3Theme_colorSurfaceInverse = 24;
    public static final int ThemeAdapterMaterial3Theme_colorSurfaceVariant = 25;
    public static final int ThemeAdapterMaterial3Theme_colorTertiary = 26;
    public static final int ThemeAdapterMaterial3Theme_colorTertiaryContainer = 27;
    public static final int ThemeAdapterMaterial3Theme_elevationOverlayColor = 28;
    /**
     * This is a separate entry from android_fontFamily at index 1. The two hold different array
     * values and must not be merged.
     */
    public static final int ThemeAdapterMaterial3Theme_fontFamily = 29;
    public static final int ThemeAdapterMaterial3Theme_isLightTheme = 30;
    public static final int ThemeAdapterMaterial3Theme_isMaterial3Theme = 31;
    public static final int ThemeAdapterMaterial3Theme_scrimBackground = 32;
    public static final int ThemeAdapterMaterial3Theme_shapeAppearanceCornerExtraLarge = 33;
    public static final int ThemeAdapterMaterial3Theme_shapeAppearanceCornerExtraSmall = 34;
    public static final int ThemeAdapterMaterial3Theme_shapeAppearanceCornerLarge = 35;
    public static final int ThemeAdapterMaterial3Theme_shapeAppearanceCornerMedium = 36;
    public static final int ThemeAdapterMaterial3Theme_shapeAppearanceCornerSmall = 37;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceBodyLarge = 38;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceBodyMedium = 39;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceBodySmall = 40;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceDisplayLarge = 41;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceDisplayMedium = 42;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceDisplaySmall = 43;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceHeadlineLarge = 44;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceHeadlineMedium = 45;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceHeadlineSmall = 46;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceLabelLarge = 47;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceLabelMedium = 48;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceLabelSmall = 49;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceTitleLarge = 50;
    public static final int ThemeAdapterMaterial3Theme_textAppearanceTitleMedium = 51;
    /**
     * This is the highest index, so the array needs exactly 53 entries. Adding an attribute
     * anywhere but the end shifts every later index by one and means updating each affected
     * constant.
     */
    public static final int ThemeAdapterMaterial3Theme_textAppearanceTitleSmall = 52;

    /**
     * Filled once in the static initializer below. The indices above only make sense against this
     * exact order.
     */
    public static final int[] ThemeAdapterMaterial3Theme;

    static {
        // The values are in ascending numeric order, and the index constants depend on that order.
        // If a value is inserted out of place, a constant will read its neighbour's entry, for
        // example colorError at 2 would pick up colorErrorContainer's value.
        ThemeAdapterMaterial3Theme = new int[]{16842801, 16843692, 2130968866, 2130968867, 2130968868, 2130968871,
                2130968872, 2130968873, 2130968874, 2130968879, 2130968880, 2130968883, 2130968884, 2130968885,
                2130968886, 2130968887, 2130968890, 2130968891, 2130968892, 2130968893, 2130968897, 2130968901,
                2130968902, 2130968906, 2130968914, 2130968915, 2130968917, 2130968918, 2130969061, 2130969163,
                2130969243, 2130969245, 2130969783, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809,
                2130969963, 2130969964, 2130969965, 2130969968, 2130969969, 2130969970, 2130969977, 2130969978,
                2130969979, 2130969980, 2130969981, 2130969982, 2130969996, 2130969997, 2130969998};
    }
}
