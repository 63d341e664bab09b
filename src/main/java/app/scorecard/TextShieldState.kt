/*
 * Shield with text over a drawable background passed to SizedItem.
 */
package app.scorecard

import androidx.annotation.DrawableRes

internal class TextShieldState(
    val textValue: String,
    @DrawableRes backgroundResId: Int
) : SizedItem(backgroundResId)
