package app.bratetia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.capture.dispatch.MiscHelpers
import app.designsystem.R
import app.theme.ThemedScreens
import app.ui.cards.CardComposables
import app.ui.layout.LayoutHelpers
import app.ui.screens.ActionItemFactory
import kotlin.jvm.functions.Function2

/**
 * Composable body picked by index: 0 delegates to brateTia, 1 draws title and body as a
 * padded column, any other value wraps index 1 inside a card.
 */
class ExplanationLambda(private val index: Int, private val explanation: ExplanationText): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // nothing changed since the last pass: keep what is already composed
        if ((changed and 3) == 2 && composer.skipping) {
            // Skipping must close the group the caller opened, or the slot table goes out of step
            // with the next recomposition.
            composer.skipToGroupEnd()
            return
        }
        when (index) {
            (0) -> ActionItemFactory.brateTia(explanation, composer, 0)
            (1) -> {
                // Vertical and horizontal padding both use the dashboard standard padding, applied
                // as two separate modifiers.
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        MiscHelpers.dimension(R.dimen.component_text_standard_margin, composer)
                    ),
                    modifier = Modifier
                        .padding(horizontal = MiscHelpers.dimension(R.dimen.dashboard_standard_padding, composer))
                        .padding(vertical = MiscHelpers.dimension(R.dimen.dashboard_standard_padding, composer))
                ) {
                    // Throws NullPointerException when the explanation has no title, so only
                    // titled explanations may reach index 1.
                    Text(
                        text = explanation.title!!,
                        color = MaterialTheme.colorScheme.f(),
                        textAlign = TextAlign.Start,
                        style = ThemedScreens.typographyLocal(composer).current.materialTypography.e
                    )
                    Text(
                        text = explanation.body,
                        color = MaterialTheme.colorScheme.f(),
                        style = ThemedScreens.typographyLocal(composer).current.textStyle
                    )
                }
            }
            else -> {
                Column {
                    // Small vertical gap above the card so stacked explanation cards do not touch.
                    LayoutHelpers.verticalSpacer(
                        composer,
                        Modifier.height(MiscHelpers.dimension(R.dimen.adapter_spacing_vertical_small, composer))
                    )
                    // The card content is this same class at index 1, so the card always holds the
                    // title-and-body column; the key passed to composableLambda must stay stable
                    // across recompositions to keep its state.
                    CardComposables.card(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MiscHelpers.dimension(R.dimen.dashboard_standard_padding, composer)),
                        RoundedCornerShape(MiscHelpers.dimension(R.dimen.card_corner_radius, composer)),
                        MaterialTheme.colorScheme.i(),
                        null,
                        1.5.dp,
                        composableLambda(composer, -1770975999, true, ExplanationLambda(1, explanation)),
                        composer,
                        1769472,
                        24
                    )
                }
            }
        }
    }
}
