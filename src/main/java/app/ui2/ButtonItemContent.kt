package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Ref

/**
 * A report button card's content in its `ComposeView` (`component_button`, whose binding binds nothing): the item's
 * label, its click the debounced `ButtonItemClick` (no file holds the compiled composable).
 */
@Composable
fun ButtonItemContent(item: ButtonItem) {
    val onClick = remember(item) { ButtonItemClick(Ref.LongRef(), item) }
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(item.resId))
    }
}
