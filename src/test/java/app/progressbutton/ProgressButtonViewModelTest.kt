/*
 * Checks that ProgressButtonViewModel's state replaces the button label with an empty string while
 * processing and restores the original label once processing stops, idling the main looper after
 * each setProcessing so the posted state can be read.
 */
package app.progressbutton

import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProgressButtonViewModelTest {

    @Test
    fun processingBlanksTheLabelAndStoppingBringsItBack() {
        val model = ProgressButtonViewModel()
        // The starting state holds the question template label with isIdle false; the state after
        // stopping is expected to equal it exactly.
        assertEquals(ProgressButtonState(R.string.question_template_button_text, false), model.state.value)

        model.setProcessing(true)
        ShadowLooper.idleMainLooper()
        val processing = model.state.value as ProgressButtonState
        assertEquals(R.string.empty_string, processing.btnText)
        assertEquals(false, processing.isIdle)

        model.setProcessing(false)
        ShadowLooper.idleMainLooper()
        assertEquals(ProgressButtonState(R.string.question_template_button_text, false), model.state.value)
    }
}
