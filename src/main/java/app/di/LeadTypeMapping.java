/*
 * Fills an array once, at class load, indexed by LeadType ordinal. It maps DUMB_LINK, GATHER_DATA,
 * DIAL_NUMBER and UNKNOWN to 1 through 4 for use as switch keys.
 */
package app.di;

import com.valviren.mpp.domain.lorbenor.models.LeadType;

// Ordinal lookup table for switches over LeadType.
public abstract class LeadTypeMapping {
    public static final int[] $SwitchMap$com$englishscore$mpp$domain$lorbenor$models$LeadType;

    static {
        int[] is = new int[LeadType.values().length];
        // Each entry is guarded on its own, so a missing constant leaves only its slot at 0
        // instead of failing class initialisation.
        try {
            is[LeadType.DUMB_LINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LeadType.GATHER_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LeadType.DIAL_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LeadType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$mpp$domain$lorbenor$models$LeadType = is;
    }
}
