/*
 * Wraps an ExamParams brand as an IconProvider, reading its display name and icon on each access.
 */
package app.brand.ui

import app.model.ExamParams
import app.ui.form.IconProvider
import app.strings.displayTextOf
import app.text.DisplayText

data class CardBrandChoice(
    val brand: ExamParams
) : IconProvider {
    override val text: DisplayText
        get() = displayTextOf(brand.displayName)

    override val icon: Int?
        get() = brand.icon
}
