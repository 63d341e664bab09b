/*
 * Applies a new state in one setter: it picks a headline text appearance, sets the subtitle text,
 * then sets the theme's on-surface-variant colour.
 */
package com.valviren.features.talvenex.view

import android.content.Context
import android.util.AttributeSet
import app.camera.CameraSytarelState
import app.country.AttrIds
import app.country.ColorIds
import com.google.android.material.textview.MaterialTextView

/**
 * Subtitle text whose style and text follow the current [CameraSytarelState].
 */
class CameraSytarelSubTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr, 0) {
    internal var sytarelState: CameraSytarelState? = null
        set(value) {
            // A null state is still stored, but the current text and style stay as they are.
            if (value != null) {
                // Headline4 is used when the state has an image path and Headline2 otherwise; an
                // unresolved theme attribute yields resource id 0.
                setTextAppearance(
                    if (value.imagePath != null) {
                        context.theme.obtainStyledAttributes(intArrayOf(AttrIds.textAppearanceHeadline4))
                            .getResourceId(0, 0)
                    } else {
                        context.theme.obtainStyledAttributes(intArrayOf(AttrIds.textAppearanceHeadline2))
                            .getResourceId(0, 0)
                    }
                )
                setText(value.subTitle)

                // The colour is set after setTextAppearance so that the appearance's own text
                // colour does not override it; black is the fallback when the theme lacks the
                // attribute.
                context.theme.obtainStyledAttributes(
                    intArrayOf(AttrIds.colorOnSurfaceVariant),
                ).apply {
                    setTextColor(getColor(0, context.resources.getColor(ColorIds.black, null)))
                }
            }
            field = value
        }
}
