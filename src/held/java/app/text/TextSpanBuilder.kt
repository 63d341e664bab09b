/*
 * Converts styled text into Android spans and paints multi-line paragraphs. toSpannableString
 * walks each span style of an AnnotatedString and lays platform spans over its range, then adds
 * TTS verbatim spans and URL spans found across the whole text. URL spans come from a weak map
 * held by the caller's wrapper, so an annotation yields the same span object across calls.
 * paintParagraph stacks lines by shifting the canvas after each one.
 */
package app.text

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import camera.support.ListUtils
import app.density.Density
import app.imaging.TaggedWrapper
import java.util.WeakHashMap

object TextSpanBuilder {
    val DefaultSpanStyle = FormEvent(false)

    /**
     * Each line's paragraph draws at the canvas's current origin, then the origin moves down by
     * that paragraph's height; e.g. heights 20 and 30 leave the canvas shifted down by 50, since
     * nothing here restores it.
     */
    fun paintParagraph(
        paragraph: MultiParagraph,
        canvas: Canvas,
        brush: Brush,
        alpha: Float,
        shadow: Shadow,
        textDecoration: TextDecoration,
        drawStyle: DrawStyle,
        blendMode: BlendMode
    ) {
        paragraph.lines.fastForEach { line ->
            with(line.paragraph) {
                paint(canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode)
            }
            canvas.translate(0f, line.paragraph.height)
        }
    }

    fun toSpannableString(
        annotatedString: AnnotatedString,
        density: app.density.Density,
        fontFamilyResolver: FontFamilyResolver,
        taggedWrapper: TaggedWrapper<WeakHashMap<UrlAnnotation, URLSpan>>
    ): SpannableString {
        // Spans are laid over this plain text, so every range index refers to a position in this
        // string.
        val spannable = SpannableString(annotatedString.text)

        annotatedString.spanStyles?.fastForEach { rangeStyle ->
            // Copy the style without its font family
            val span = rangeStyle.item.copy(fontFamily = null)
            val start = rangeStyle.start
            val end = rangeStyle.end
            spannable.setSpanIfSpecified(span.textForegroundStyle.color, start, end)
            spannable.setFontSizeSpan(span.fontSize, density, start, end)
            val fontStyle = span.fontStyle
            val fontWeight = span.fontWeight
            // We must set both font weight and font style together
            if (fontWeight != null || fontStyle != null) {
                // With only one of the two set, the other falls back to normal weight or style
                // value 0; e.g. a bold weight with no style still gets a StyleSpan.
                // SPAN_EXCLUSIVE_EXCLUSIVE, used for every span here, keeps text inserted at a
                // range edge out of the span.
                spannable.setSpan(
                    StyleSpan(
                        ListUtils.getAndroidTypefaceStyle(
                            fontWeight = fontWeight ?: FontWeight.Normal,
                            fontStyle = fontStyle?.value ?: 0
                        )
                    ),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val fontFamily = span.fontFamily
            if (fontFamily != null) {
                if (fontFamily is FontFamilyInfo) {
                    spannable.setSpan(
                        TypefaceSpan(fontFamily.name),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (Build.VERSION.SDK_INT >= 28) {
                    val typefaceResult = fontFamilyResolver.resolve(
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        fontSynthesis = span.fontSynthesis ?: FontSynthesis.All
                    ).value as Typeface

                    spannable.setSpan(
                        TypefaceSpanCompat.create(typefaceResult),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // A mask of 3 passes both checks and gets underline and strikethrough; a mask of 2
            // gives (2 or 1) = 3, which differs from 2, so only strikethrough is added.
            span.textDecoration?.let { textDecoration ->
                // Bit 1 is underline, bit 2 is line-through
                if ((textDecoration.mask or 1) ==
                    textDecoration.mask
                ) {
                    spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if ((textDecoration.mask or 2) ==
                    textDecoration.mask
                ) {
                    spannable.setSpan(
                        StrikethroughSpan(),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            span.textGeometricTransform?.let { textGeometricTransform ->
                val scaleX = textGeometricTransform.scaleX
                // ScaleXSpan stretches glyphs horizontally by this factor, e.g. 2 draws them twice
                // as wide.
                spannable.setSpan(ScaleXSpan(scaleX), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable.setShadow(span.shadow, start, end)
            // An unspecified background adds no span; any other color is packed into an ARGB int
            // for the span.
            span.background.let { color ->
                if (color != Color.Unspecified) {
                    val spanColor = color.toArgb()
                    spannable.setSpan(
                        BackgroundColorSpan(spanColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // Annotation lookups query the whole text, but each span uses the annotation's own start
        // and end.
        val end = annotatedString.text.length

        // Only TtsAnnotation items become spans, marked to be read verbatim; any other item type
        // is passed over.
        annotatedString.getTtsAnnotations(0, end).fastForEach { rangeStyle ->
            when (val item = rangeStyle.item) {
                // Create the TTS span from the existing TTS annotations.
                is TtsAnnotation -> {
                    spannable.setSpan(
                        TtsSpan.VerbatimBuilder(item.verbatim).build(),
                        rangeStyle.start,
                        rangeStyle.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // URL spans are cached per annotation
        annotatedString.getUrlAnnotations(0, end).fastForEach { rangeStyle ->
            val urlCache = taggedWrapper.target
            // getOrPut creates a span only the first time an annotation is seen and reuses it
            // afterwards; as a WeakHashMap, the cache drops an entry once its annotation key is no
            // longer strongly referenced elsewhere.
            spannable.setSpan(
                urlCache.getOrPut(rangeStyle.item) { URLSpan(null) },
                rangeStyle.start,
                rangeStyle.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
