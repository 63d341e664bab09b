package app.ui.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Triangle with its base along the top edge and its apex at the bottom centre
class TriangleShape : Function3<Path, Size, LayoutDirection, Unit> {
  override fun invoke(
    p1: Path,
    p2: Size,
    p3: LayoutDirection,
  ) {
    // This is the horizontal centre. With width 100 and height 40 the path runs (0,0), (100,0),
    // (50,40), so the base spans the full width.
    val triangleWidth = p2.width / MdcImageExtensions
    val width = p2.width
    val height = p2.height
    p1.apply {
      moveTo(triangleWidth - width / MdcImageExtensions, 0.0f)
      lineTo(triangleWidth + width / MdcImageExtensions, 0.0f)
      lineTo(triangleWidth, height)
      close()
    }
  }
}
