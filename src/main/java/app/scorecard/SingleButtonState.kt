/*
 * One-button panel; hashCode combines the callback and text hashes, consistent with generated
 * equals.
 */
package app.scorecard

internal data class SingleButtonState(
    val text: String,
    val onBtnClicked: () -> Unit
) : PanelState() {

    override fun hashCode(): Int = onBtnClicked.hashCode() * 31 + text.hashCode()

    override fun toString(): String = "SingleButtonState(onBtnClicked=$onBtnClicked, text=$text)"
}
