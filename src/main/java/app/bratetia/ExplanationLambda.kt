/*
 * Renders an ExplanationText in one of three Compose layouts chosen by an index. The card layout
 * does not draw the text itself. It builds a new ExplanationLambda with index 1 as the card's
 * content, so the card always shows the same title-and-body column as index 1. The chosen layout
 * sits inside a composable lambda that is invoked directly with the given composer.
 */
package app.bratetia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.TypographyTheme
import app.ui.screens.ActionItemFactory
import com.valviren.R
import kotlin.jvm.functions.Function2

/**
 * Composable body picked by index: 0 delegates to brateTia, 1 draws title and body as a
 * padded column, any other value wraps index 1 inside a card.
 */
class ExplanationLambda(private val index: Int, private val explanation: ExplanationText): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // nothing changed since the last pass: keep what is already composed
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The body's composables run in a composable lambda invoked with this composer, as Compose's runtime invokes one
        val body: @Composable () -> Unit = {
        when (index) {
            (0) -> ActionItemFactory.brateTia(explanation)
            (1) -> {
                // The gap between title and body comes from component_text_standard_margin, and
                // both paddings come from dashboard_standard_padding.
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        dimensionResource(R.dimen.component_text_standard_margin)
                    ),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.dashboard_standard_padding))
                        .padding(vertical = dimensionResource(R.dimen.dashboard_standard_padding))
                ) {
                    // The !! throws NullPointerException when title is null, so index 1, and every
                    // card layout built on it, requires a title; index 0 has no such check here.
                    Text(
                        text = explanation.title!!,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        style = TypographyTheme.localTypography().current.materialTypography.h5
                    )
                    // The body is non-null by type, so it is always drawn, even when empty.
                    Text(
                        text = explanation.body,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = TypographyTheme.localTypography().current.body4
                    )
                }
            }
            else -> {
                Column {
                    // The small spacer sits above the card inside the column, separating the card
                    // from whatever comes before it.
                    Spacer(
                        Modifier.height(dimensionResource(R.dimen.adapter_spacing_vertical_small))
                    )
                    // Example: index 2 reaches here and builds a full-width card with rounded
                    // corners, the surface colour, no border and 1.5dp elevation. Its content is
                    // ExplanationLambda(1, explanation), which draws the title and body column.
                    Card(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(R.dimen.dashboard_standard_padding)),
                        RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
                        MaterialTheme.colorScheme.surface,
                        border = null,
                        elevation = 1.5.dp,
                        content = composableLambda(composer, -1770975999, true, ExplanationLambda(1, explanation)) as @Composable () -> Unit
                    )
                }
            }
        }
        }
        // The composable () -> Unit is called through its Function2<Composer, Int, Unit> form so
        // that it runs under this composer, here with 1 as its flags.
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
