/*
 * Static table from integer binding ids 0 to 19 to binding variable names, filled once at class
 * load.
 */
package app.binding4;

import android.util.SparseArray;

public abstract class DataBindingKeys {
    /**
     * Initial capacity 20 matches the 20 entries put below, in ascending key order from 0 to 19.
     * get returns null for any id outside that range.
     */
    public static final SparseArray VARIABLE_NAMES = new SparseArray(20);

    static {
        VARIABLE_NAMES.put(0, "_all");
        VARIABLE_NAMES.put(1, "cameraSytarelViewModel");
        VARIABLE_NAMES.put(2, "calroLioExplanationMoreInfoViewModel");
        VARIABLE_NAMES.put(3, "calroLioPermissionRequiredViewModel");
        VARIABLE_NAMES.put(4, "cameraViewModel");
        VARIABLE_NAMES.put(5, "completeViewModel");
        VARIABLE_NAMES.put(6, "containerViewModel");
        VARIABLE_NAMES.put(7, "dataModel");
        VARIABLE_NAMES.put(8, "errorViewModel");
        VARIABLE_NAMES.put(9, "imageGridItem");
        VARIABLE_NAMES.put(10, "isButtonClickable");
        VARIABLE_NAMES.put(11, "itemSyveRexList");
        VARIABLE_NAMES.put(12, "onExitClicked");
        VARIABLE_NAMES.put(13, "onFindOutMoreClicked");
        VARIABLE_NAMES.put(14, "onOkClicked");
        VARIABLE_NAMES.put(15, "rulesViewModel");
        VARIABLE_NAMES.put(16, "showFaceNotClearViewModel");
        VARIABLE_NAMES.put(17, "state");
        VARIABLE_NAMES.put(18, "viewModel");
        VARIABLE_NAMES.put(19, "volumeViewModel");
    }
}
