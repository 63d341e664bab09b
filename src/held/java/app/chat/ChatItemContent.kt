/*
 * Shows one chat list item as a ComponentRedBox whose modifier is built from Modifier and 300.dp.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.ComponentRedBox

@Composable
internal fun LazyItemScope.ChatItemContent() {
    ComponentRedBox(modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 300.dp))
}
