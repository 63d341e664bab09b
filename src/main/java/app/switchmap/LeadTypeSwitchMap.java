/*
 * Builds one int table, sized by LeadType.values().length, that maps the ordinal of UNKNOWN to 1
 * and that of GATHER_DATA to 2; other constants keep 0, and a constant missing at run time is
 * skipped.
 */
package app.switchmap;

import com.valviren.mpp.domain.lorbenor.models.LeadType;

/** Ordinal lookup table used by switch statements over LeadType. */
public abstract class LeadTypeSwitchMap {
    public static final int[] $SwitchMap$com$englishscore$mpp$domain$lorbenor$models$LeadType;

    static {
        int[] leadTypes = new int[LeadType.values().length];
        try {
            leadTypes[LeadType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            leadTypes[LeadType.GATHER_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$mpp$domain$lorbenor$models$LeadType = leadTypes;
    }
}
