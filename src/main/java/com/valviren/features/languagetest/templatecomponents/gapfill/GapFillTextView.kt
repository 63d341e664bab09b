package com.valviren.features.languagetest.templatecomponents.gapfill

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.gapfill.GapFillData

/**
 * The gap-fill text (written from the bindings that set its data; no file declared it): the text with its
 * gaps, the answered ones filled in order, then the next one with the fill being chosen; a blank fill
 * leaves the gap shown.
 */
class GapFillTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setGapFillData(data: GapFillData?) {
        if (data == null) {
            text = null
            return
        }
        val fills = data.gapFillInputList.orEmpty().map { it.text } + listOfNotNull(data.newFill?.takeIf { it.isNotBlank() })
        val parts = data.text.split(data.gapIndicator)
        text = buildString {
            parts.forEachIndexed { index, part ->
                append(part)
                if (index < parts.lastIndex) append(fills.getOrNull(index) ?: data.gapIndicator)
            }
        }
    }
}
