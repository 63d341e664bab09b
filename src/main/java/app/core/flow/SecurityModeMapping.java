/*
 * Builds once, at class load, an int array indexed by SecurityMode ordinal, in which EXAM maps to
 * 1, OPEN to 2, WEB to 3 and any other ordinal to 0.
 */
package app.core.flow;

import com.valviren.kmp.core.domain.models.SecurityMode;

public abstract class SecurityModeMapping {
    public static final int[] $SwitchMap$com$englishscore$kmp$core$domain$models$SecurityMode;

    static {
        int[] iArr = new int[SecurityMode.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so that its slot
        // stays 0.
        try {
            iArr[SecurityMode.EXAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[SecurityMode.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[SecurityMode.WEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$kmp$core$domain$models$SecurityMode = iArr;
    }
}
