/*
 * Holds a gap-fill question and exposes it as LiveData whose fill value follows the text saved in
 * SavedStateHandle, so the input survives process recreation.
 */
package app.gapfill

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class GapFillViewModel(
    private val savedState: SavedStateHandle,
    questionText: String,
    gapFillInputList: ArrayList<GapFillResponse>?,
    gapIndicator: String,
) : ViewModel() {

    /**
     * Before any input is saved, this snapshot's fill is a single space, while gapFillFlow emits
     * null.
     */
    val gapFillData = GapFillData(
        text = questionText,
        gapFillInputList = gapFillInputList,
        gapIndicator = gapIndicator,
        newFill = savedState.get<String>(SAVED_GAP_FILL_INPUT) ?: " "
    )
    @JvmField
    val gapFillFlow = savedState.getLiveData<String?>(SAVED_GAP_FILL_INPUT, null)
        .map { newFill -> gapFillData.copy(newFill = newFill) }

    companion object {
        private const val SAVED_GAP_FILL_INPUT = "SAVED_GAP_FILL_INPUT"
    }
}
