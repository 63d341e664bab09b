/*
 * Maps ConnectFlowType ordinals to case labels 1 to 3 for the full-screen start, full-screen end
 * and certificate presentation constants; all other constants keep 0.
 */
package app.navigation;

import com.valviren.coreui.navigation.ConnectFlowType;

// Lookup table from ConnectFlowType ordinals to switch case labels.
public abstract class ConnectFlowOrdinals {
    public static final int[] $SwitchMap$com$englishscore$coreui$navigation$ConnectFlowType;

    static {
        // The array is sized from the enum at runtime, so every ordinal is in range. Each
        // assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0.
        int[] ordinals = new int[ConnectFlowType.values().length];
        try {
            ordinals[ConnectFlowType.PFC_FULL_SCREEN_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConnectFlowType.PFC_FULL_SCREEN_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConnectFlowType.CERTIFICATE_PRESENTATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$coreui$navigation$ConnectFlowType = ordinals;
    }
}
