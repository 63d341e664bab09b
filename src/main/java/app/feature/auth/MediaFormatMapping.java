/*
 * Case numbers follow JPEG, MP4, M4A rather than declaration order, so only JPEG gets its ordinal
 * plus one.
 */
package app.feature.auth;

public abstract class MediaFormatMapping {
    // Switch case index for each media format ordinal.
    public static final int[] $SwitchMap$auth$MediaFormat2;

    static {
        int[] caseIndices = new int[MediaFormat2.values().length];
        try {
            // Example: M4A has ordinal 1, so caseIndices[1] becomes 3; any ordinal left unset
            // stays 0.
            caseIndices[MediaFormat2.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[MediaFormat2.MP4.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[MediaFormat2.M4A.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$auth$MediaFormat2 = caseIndices;
    }
}
