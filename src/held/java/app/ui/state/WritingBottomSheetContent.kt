/*
 * Builds the body of a bottom sheet: a 1.dp spacer, then a box that stacks a gradient strip under
 * a rounded, colored column holding the caller's content. The column is pushed down by peekHeight,
 * and the strip is topInset taller than that push, so the strip reaches behind the column's top
 * edge.
 */
package app.ui.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import h1.SheetShadowLayer

import app.ui.util.SheetSpacer

class WritingBottomSheetContent(private val peekHeight: Dp, private val topInset: Dp, private val shape: RoundedCornerShape, private val borderColor: Color, private val content: @Composable ColumnScope.() -> Unit) {
    @Composable
    operator fun invoke(receiver: ColumnScope) {
        SheetSpacer(Modifier.height(1.dp))
        Box {
            // Gradient strip behind the sheet's top edge
            Box(
                Modifier
                    .height(if (peekHeight != 0.dp) {
                        // With peekHeight 16.dp and topInset 24.dp the strip is 40.dp tall and
                        // runs 24.dp below the column's top.
                        topInset + peekHeight
                    } else {
                        // A zero peekHeight removes the strip whatever topInset is, and the column
                        // below then gets no top padding either.
                        0.dp
                    })
                    .fillMaxWidth(1f)
                    .graphicsLayer(SheetShadowLayer(peekHeight, 2.dp, 0, true))
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black, Color.Black, Color.Black)), shape)
            )
            // Clipping before the background keeps both the borderColor fill and the caller's
            // content inside the rounded shape.
            Column(
                Modifier
                    .padding(top = peekHeight)
                    .clip(shape)
                    .background(borderColor, shape)
            ) {
                // The caller's lambda runs with this Column's scope as its receiver, so its
                // children stack vertically inside the clipped area.
                content()
            }
        }
    }
}
