/*
 * Immutable snapshot of a gap-fill question, its gap marker and current fill input.
 */
package app.gapfill

data class GapFillData(
    val text: String,
    val gapFillInputList: List<GapFillResponse>?,
    val gapIndicator: String,
    val newFill: String?,
)
