/*
 * Re-invokes a text composable with every captured argument and the current Composer. Tag 0 calls
 * TextComposables.text, and any other tag calls TextFunctions.text with the same arguments. Both
 * paths adjust the flags the same way: the first word has its lowest bit set before
 * updateChangedFlags, the second passes through updateChangedFlags, and changed2 is forwarded
 * untouched.
 */
package app.animation

import app.components.TextFunctions
import app.compose.font.FontFamilyInfo
import app.compose.font.FontStyleMatcher
import app.compose.font.FontWeightInfo
import app.compose.modifier.ComposeModifier
import app.compose.style.TextAlignSpec
import app.compose.style.TextOverflowSpec
import app.compose.text.TextStyle
import app.compose.view.Composer
import app.compose.view.ComposerUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * The constructor order mirrors the parameter order of both text functions because arguments are
 * forwarded positionally; tag alone selects the target.
 */
class TextContentLambda(
    val text: String?,
    val modifier: ComposeModifier?,
    val color: Long,
    val fontSize: Long,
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
    val onTextLayout: Function1<*, *>?,
    val style: TextStyle?,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val tag: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val or = ComposerUtils.updateChangedFlags(changed or 1)
        val or1 = ComposerUtils.updateChangedFlags(changed1)

        when (tag) {
            0 -> {
                TextComposables.text(text, modifier, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, or, or1, changed2)
                return Unit
            }
            else -> {
                TextFunctions.text(text, modifier, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, or, or1, changed2)
                return Unit
            }
        }
    }
}
