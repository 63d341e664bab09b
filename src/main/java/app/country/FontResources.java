/*
 * Holds integer font resource ids, one constant per font name. The values run consecutively from
 * the first constant to the last.
 */
package app.country;

public abstract class FontResources {
    // region Font Resources



    public static final int bcsbold = 2131296256;

    public static final int bcsbolditalic = 2131296257;

    public static final int bcsdefaultfamily = 2131296258;

    public static final int bcsheadline = 2131296259;

    public static final int bcsheadlinefamiliy = 2131296260;

    public static final int bcsregular = 2131296261;

    public static final int bcsregularitalic = 2131296262;

    /**
     * The only entry here without the bcs prefix.
     */
    public static final int roboto_medium_numbers = 2131296263;

    // endregion
}
