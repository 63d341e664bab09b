/*
 * Checks SelectableOptionsViewModel with an empty SavedStateHandle, a callback that collects
 * clicked option ids and a LiveData holding true. The options are set, the main looper is drained,
 * and the second row selects itself. The test then reads back the row texts, the saved id, the
 * selection flags and the clicks.
 */
package ui.languagetest.selectable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valviren.kmp.exam.data.dtos.items.OptionDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectableOptionsViewModelTest {

    /** Choosing an option keeps it in the saved state, marks only its row and tells the item. */
    @Test
    fun selectingAnOptionMarksItsRowAndSavesIt() {
        val state = SavedStateHandle()
        val clicked = mutableListOf<String>()
        val model = SelectableOptionsViewModel(state, { clicked += it }, MutableLiveData(true))

        model.updateOptions(listOf(OptionDTO("Paris", "a"), OptionDTO("Rome", "b")))
        // The rows are published through the main looper, so it is drained before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rows = model.options.value!!
        // A row is selected through its own callback, which it is given as the argument.
        rows[1].onOptionSelected(rows[1])
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf("Paris", "Rome"), rows.map { it.optionText })
        assertEquals("b", state.get<String>(SelectableOptionsViewModel.CURRENT_SELECTED_OPTION_ID_KEY))
        // Options are read again after the second drain, so the flags reflect the selection. Only
        // the second row is true.
        assertEquals(listOf(false, true), model.options.value!!.map { it.isSelected.value })
        assertEquals(listOf("b"), clicked)
    }
}
