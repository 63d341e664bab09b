package app.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * The text with the range [start, end) drawn in the colour (in no file; written from the connect
 * title's call). A range that is not in the text (start -1, the part not found) leaves it plain.
 */
fun highlightRange(@ColorInt color: Int, start: Int, end: Int, text: String): SpannableStringBuilder =
    SpannableStringBuilder(text).apply {
        if (start >= 0 && end <= text.length) {
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
