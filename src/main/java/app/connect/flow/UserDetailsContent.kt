/*
 * Lays out the user details screen inside a BoxWithConstraints: a centered headline title above a
 * UserDetailsContainer that renders the given items and reports their actions through onAction.
 * The outer column fills the width, adds a bottom margin and, when addNavigationPadding is set,
 * the navigation bar insets, and it clears focus on taps within it. The scope's maximum height is
 * passed to the container as its content height.
 */
package app.connect.flow

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.connect.components.UserDetailsContainer
import com.valviren.R

internal class UserDetailsContent(
    private val modifier: Modifier,
    private val addNavigationPadding: Boolean,
    private val brush: FocusManager,
    private val items: List<Any>,
    private val onAction: (Any) -> Unit,
    private val title: String,
) {
    @Composable
    operator fun invoke(
        scope: BoxWithConstraintsScope,
    ) {
        val contentHeight = scope.maxHeight
        val m = modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.user_details_container_bottom_margin))
            .then(if (addNavigationPadding) Modifier.windowInsetsPadding(WindowInsets.navigationBars) else Modifier)
        // Remembered per focus manager, so the same handler instance survives recompositions until
        // the manager changes.
        val tapHandler = remember(brush) { ContentLoadLambda(brush) }
        // The pointer input is keyed on Unit, so the tap detector starts once and is not restarted
        // on recomposition.
        Column(modifier = m.pointerInput(Unit) { tapHandler(this) }) {
            // Inner parts get the caller's modifier rather than m, so the width, bottom margin and
            // inset padding apply only to the outer column.
            Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.user_details_title_top_margin)))
            }

            UserDetailsContainer(
                modifier = modifier,
                brush = brush,
                items = items,
                contentHeight = contentHeight,
                onAction = onAction,
            )
        }
    }
}
