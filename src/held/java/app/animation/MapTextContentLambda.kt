/*
 * Re-invokes TextComposables.annotatedText with every captured argument and the current Composer,
 * as a two-argument composable lambda. The first flag word has its lowest bit set before
 * updateChangedFlags, and the second goes through updateChangedFlags unchanged. changed2 is passed
 * as is.
 */
package app.animation

import app.compose.font.FontFamilyInfo
import app.compose.font.FontStyleMatcher
import app.compose.font.FontWeightInfo
import app.compose.modifier.ComposeModifier
import app.compose.style.TextAlignSpec
import app.compose.style.TextOverflowSpec
import app.compose.text.AnnotatedText
import app.compose.text.TextStyle
import app.compose.view.Composer
import app.compose.view.ComposerUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Fields are forwarded positionally, so their order must match the parameter order of
 * annotatedText.
 */
class MapTextContentLambda(
    val density: AnnotatedText?,
    val textStyle: ComposeModifier?,
    val startColor: Long,
    val endColor: Long,
    val fontWeight: FontStyleMatcher?,
    val fontStyle: FontWeightInfo?,
    val fontFamily: FontFamilyInfo?,
    val letterSpacing: Long,
    val textDecoration: TextOverflowSpec?,
    val textAlign: TextAlignSpec?,
    val lineHeight: Long,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val placeholders: Map<*, *>?,
    val onTextLayout: Function1<*, *>?,
    val style: TextStyle?,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val or = ComposerUtils.updateChangedFlags(changed or 1)
        val or1 = ComposerUtils.updateChangedFlags(changed1)

        TextComposables.annotatedText(density, textStyle, startColor, endColor, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, placeholders, onTextLayout, style, composer, or, or1, changed2)
        return Unit
    }
}
