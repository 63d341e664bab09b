package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.bratetia.ExplanationLambda
import app.bratetia.ExplanationText

/**
 * The score explanation card's composable (in no file; written from `ExplanationLambda`'s case 0, the card's content,
 * which calls it): the explanation in its card, `ExplanationLambda`'s card case.
 */
object ActionItemFactory {
    @Composable
    fun brateTia(explanation: ExplanationText) {
        ExplanationLambda(2, explanation).invoke(currentComposer, 0)
    }
}
