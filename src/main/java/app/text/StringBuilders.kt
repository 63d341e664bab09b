package app.text

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/** Span helpers for the screens' texts. */
object StringBuilders {
    /** Sets the typeface style (1 is bold) on the range. */
    @JvmStatic
    fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        builder.setSpan(StyleSpan(style), start, end, flags)
    }

    /** Appends the value and the closing text to the builder and returns the whole (the data classes' toString). */
    @JvmStatic
    fun appendAndBuild(value: Int, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** The same for a long value. */
    @JvmStatic
    fun appendAndBuild(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** Logs the parts joined, as one debug line (the proctoring stores' tagged lines). */
    @JvmStatic
    fun logJoined(vararg parts: String?) = com.bumptech.glide.c_2.x(parts.joinToString(""))

    /** A builder that holds the parts joined, for the caller to append to. */
    @JvmStatic
    fun builderOf(vararg parts: String?): StringBuilder = StringBuilder(parts.joinToString(""))
}
