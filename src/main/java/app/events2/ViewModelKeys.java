/*
 * Lookup from integer binding ids 0 to 16 to variable names, filled once at class load. Id 0 is
 * _all, and the names run in alphabetical order up to viewModel at 15, with ixvaLorState last at
 * 16.
 */
package app.events2;

import android.util.SparseArray;

public abstract class ViewModelKeys {
    
    /**
     * The initial capacity of 17 matches the 17 entries put below.
     */
    public static final SparseArray<String> keyNames = new SparseArray<String>(17);

    static {
        keyNames.put(0, "_all");
        keyNames.put(1, "coreSkillsCardState");
        keyNames.put(2, "data");
        keyNames.put(3, "dataModel");
        keyNames.put(4, "errorViewModel");
        keyNames.put(5, "headerState");
        keyNames.put(6, "isButtonClickable");
        keyNames.put(7, "onClick");
        keyNames.put(8, "onCoreSkillsTestClicked");
        keyNames.put(9, "onItemClicked");
        keyNames.put(10, "onMenuClicked");
        keyNames.put(11, "skillPerformance");
        keyNames.put(12, "speakingCardState");
        keyNames.put(13, "state");
        keyNames.put(14, "text");
        keyNames.put(15, "viewModel");
        keyNames.put(16, "ixvaLorState");
    }
}
