/*
 * Maps binding ids 0 through 26 to their variable names in a SparseArray that is filled once when
 * the class loads. KEYS.get(id) returns the name, or null for an id that was never put.
 */
package app.assessment;

import android.util.SparseArray;

public abstract class BindingNames {
    /**
     * Capacity 27 matches the 27 entries, and the keys are put in ascending order, so each put
     * lands at the end of the sorted keys.
     */
    public static final SparseArray KEYS
            = new SparseArray<>(27);

    static {
        KEYS.put(0, "_all");
        KEYS.put(1, "answerListItemDecoration");
        KEYS.put(2, "audioViewModel");
        KEYS.put(3, "bannerViewModel");
        KEYS.put(4, "chatItem");
        KEYS.put(5, "chatListItemDecoration");
        KEYS.put(6, "currentTitle");
        KEYS.put(7, "dataModel");
        KEYS.put(8, "errorViewModel");
        KEYS.put(9, "imageGridItem");
        KEYS.put(10, "isButtonClickable");
        KEYS.put(11, "item");
        KEYS.put(12, "itemSyveRexList");
        KEYS.put(13, "onLeaveClickedListener");
        KEYS.put(14, "onNextButtonClickListener");
        KEYS.put(15, "onSectionIntroFinished");
        KEYS.put(16, "playHandler");
        KEYS.put(17, "progressButtonViewModel");
        KEYS.put(18, "removableViewIds");
        KEYS.put(19, "rvItemDecoration");
        KEYS.put(20, "secondsLeftLiveData");
        KEYS.put(21, "sectionInstructionsLiveData");
        KEYS.put(22, "sectionNameLiveData");
        KEYS.put(23, "sectionPartLiveData");
        KEYS.put(24, "selectableOptionListViewModel");
        KEYS.put(25, "state");
        KEYS.put(26, "viewModel");
    }
}
